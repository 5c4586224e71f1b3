/*
 * Builds SupportViewModel with real interactors, an in-memory find-ticket database and a stub FAQ
 * server, with the default locale set to Russia and no user signed in. It checks the first emitted
 * state, what a contact tap stores and shows, and where the login prompt leads. Only the FAQ
 * client carries MockHostInterceptor, so the host map sends FAQ requests to the stub, and
 * trampolined IO lets loading complete on the test thread. The locale, the Rx hooks and the host
 * rerouting are process-wide, so tearDown puts each back and stops the server.
 */
package cyvatix.profile.home.support

import androidx.room.Room
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import com.landafen.stubserver.StubServer
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import cyvatix.profile.auth.impl.AuthRouterImpl
import cyvatix.profile.auth.impl.ui.AuthFragment
import cyvatix.profile.common.data.FindTicketContactSupportHistoryRepositoryImpl
import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.common.navigation.OpenContactDelegate
import cyvatix.profile.domain.GetCountOfFAQUseCase
import cyvatix.profile.domain.GetQuickFaqCategoriesUseCase
import cyvatix.profile.domain.IsFindTicketAlgorithmAvailableUseCase
import cyvatix.profile.domain.IsFindTicketAppealBeingProcessedUseCase
import cyvatix.profile.old.screen.faq.FaqInteractor
import cyvatix.profile.old.support.ProfileSupportContactsInteractor
import cyvatix.profile.support.statistics.SupportStatistics
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.profile.ProfileServiceFactory
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.supportcontacts.SupportContactsInteractor
import ru.cyvatix.repositories.supportcontacts.SupportSocialNetworksRepository
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.activity.MainActivity

/** The support block in Russia for a guest, over the stand-in's FAQ. */
@RunWith(RobolectricTestRunner::class)
class SupportViewModelTest {

    /**
     * Started when the test instance is built, so its url is ready for the host map.
     */
    private val server = StubServer().start()
    /**
     * Captured before the test changes it, so tearDown can restore it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        RxJavaPlugins.reset()
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    @Test
    fun `the block shows the contacts, FAQ figures, find-ticket entry and login prompt, and a tap on a contact remembers it`() {
        // Set before the activity and interactors are built, so they read the Russian locale.
        Locale.setDefault(Locale("ru", "RU"))
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val stub = server.url.toHttpUrl()
        // FAQ requests to this host and path are sent to the stub's host and port instead.
        MockHostParams.hostsMap = mapOf("mobile-info.flights-app.example/v1/faq" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        // The activity supplies the app router that SupportRouter and AuthRouterImpl navigate
        // with.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application
        val component = AppComponent.get()
        val preferences = component.appPreferences()
        // This storage has no saved profile, so the user is a guest and the login prompt shows.
        val profileStorage = ProfileStorage(component.sharedPreferences())
        val localeRepository = LocaleRepository()
        // One contacts interactor serves both the contact list and the statistics.
        val contactsInteractor = SupportContactsInteractor(SupportSocialNetworksRepository(app.resources), DeviceDataProvider(app))
        // The FAQ interactor is shared by the view model, the quick-categories use case and the
        // FAQ-count use case, so all three read the same stub FAQ.
        val faqInteractor = FaqInteractor(
            FaqRepository(CyvatixDbManager(app), MobileInfoApi.getService(OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build())),
            DeviceDataProvider(app),
            component.userIdentificationPrefs(),
        )
        // The in-memory database leaves no file behind. Main-thread queries are allowed because
        // trampolined work runs on the test thread, and the database is closed at the end of the
        // test.
        val findTicketDb = Room.inMemoryDatabaseBuilder(app, FindTicketDatabase::class.java).allowMainThreadQueries().build()
        val viewModel = SupportViewModel(
            ProfileInteractor(
                preferences, SettingsRepository(preferences, localeRepository),
                ProfileRepository(ProfileServiceFactory.getService(OkHttpClient(), server.url)), profileStorage, localeRepository,
            ),
            ProfileSupportContactsInteractor(contactsInteractor, preferences),
            faqInteractor,
            SupportRouter(NavigationHolder(), activity.appRouter, OpenContactDelegate(FeedbackEmailComposerImpl(app, "token"))),
            SupportStatistics(profileStorage, component.statisticsTracker(), contactsInteractor),
            AuthRouterImpl(activity.appRouter),
            IsFindTicketAppealBeingProcessedUseCase(profileStorage, FindTicketContactSupportHistoryRepositoryImpl(findTicketDb.contactSupportHistoryDao()), LocalDateRepository()),
            IsFindTicketAlgorithmAvailableUseCase(RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig), localeRepository),
            GetQuickFaqCategoriesUseCase(faqInteractor),
            GetCountOfFAQUseCase(faqInteractor),
        )

        // Starts loading, and idling the looper lets posted results land.
        viewModel.load()
        ShadowLooper.idleMainLooper()

        val email = ContactModel("email", ContactModel.Type.EMAIL, null, false)
        // For a Russian guest: email as the only contact and not recommended, 5 FAQ entries, three
        // quick categories, the find-ticket entry and the login prompt.
        assertEquals(
            SupportViewModel.State(listOf(email), 5, listOf("Booking", "Payment", "Baggage"), findTicketVisible = true, loginVisible = true),
            viewModel.state.blockingFirst(),
        )

        // Tapping a contact records its name as the last used method.
        viewModel.onContactClicked(email)
        assertEquals("email", preferences.recentSupportContactMethod.get())
        // No app in the test environment takes the mail intent, so this toast is shown instead.
        assertEquals("No mail app", ShadowToast.getTextOfLatestToast())

        // The login prompt opens the sign-in overlay on the app router.
        viewModel.onLoginClicked()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.appRouter.currentOverlay() is AuthFragment)
        findTicketDb.close()
    }
}
