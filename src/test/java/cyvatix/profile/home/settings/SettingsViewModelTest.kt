/*
 * Builds SettingsViewModel from real app components and drives the currency dialog and the unit
 * switch. It checks the stored preferences, the search SDK's currency and the exact sequence of
 * emitted states. The dialog is a real AlertDialog shown through the router, so the test picks an
 * item by clicking its list row. The state stream is recorded by an Rx test observer from the
 * start, so the first state counts too.
 */
package cyvatix.profile.home.settings

import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.distance.UnitSystemFormatter
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.common.locale.LocaleRepository
import cyvatix.profile.old.screen.settings.SettingsInteractor
import cyvatix.profile.old.screen.settings.SettingsStatsInteractor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.di.AppComponent
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.hotels.HotelsSearchInteractor
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    @Test
    fun `a currency picked in the dialog becomes the app's and the hotels search's, and a tap on units switches them`() {
        // MainActivity is set up first so the app router has an activity to show the currency
        // dialog on.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication() as TravelApp
        val component = AppComponent.get()
        val preferences = component.appPreferences()
        // Profile storage, locale repository and profile repository are single instances shared by
        // both interactors, so they see the same stored profile.
        val profileStorage = ProfileStorage(component.sharedPreferences())
        val localeRepository = LocaleRepository()
        val profileRepository = ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), "http://127.0.0.1:1/"))
        val viewModel = SettingsViewModel(
            SettingsRouter(app.appRouter, app.resources),
            ProfileInteractor(preferences, SettingsRepository(preferences, localeRepository), profileRepository, profileStorage, localeRepository),
            SettingsInteractor(
                preferences, component.devSettings(), RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig), FirebaseRepository(),
                component.placesRepository(), profileRepository, profileStorage, localeRepository,
                CommonSubscriptionsRepository(SubscriptionsPreferences(component.sharedPreferences()), profileStorage, SubscriptionsStatistics(component.statisticsTracker())),
                PersistentCacheInvalidator(), component.searchDashboard(), component.searchParamsRepository(),
            ),
            SettingsStatsInteractor(component.asAppStatistics()),
            UnitSystemFormatter(app),
            HotelsSearchInteractor(),
        )
        // test() subscribes at once and records every state, including the one emitted before any
        // click.
        val states = viewModel.state.test()

        viewModel.onCurrencyClicked()
        // Idling the looper lets the dialog show, so ShadowDialog can find it.
        ShadowLooper.idleMainLooper()
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The dialog offers three currencies in this order.
        assertEquals(listOf("RUB", "USD", "EUR"), (0 until list.count).map { list.getItemAtPosition(it).toString() })
        // Clicks row 1, USD, passing the row's view, position and id as a real tap would.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1))

        // The choice is stored in lower case: "USD" becomes "usd".
        assertEquals("usd", preferences.currency.get())
        // The same currency is written into the search SDK's search parameters.
        assertEquals("usd", CalbelorSdkComponent.get().searchPreferences().searchParams.additionalData.currency)

        viewModel.onUnitSystemClicked()
        // One tap switches the unit system from metric to non-metric.
        assertEquals(UnitSystem.NON_METRIC, preferences.unitSystem.get())
        // There are exactly three states: the initial one with RUB and kilometres, then USD after
        // the pick, then miles after the tap. The region stays "United States" throughout.
        assertEquals(
            listOf(SettingsViewModel.State("RUB", "United States", "Kilometres", false), SettingsViewModel.State("USD", "United States", "Kilometres", false), SettingsViewModel.State("USD", "United States", "Miles", false)),
            states.values(),
        )
    }
}
