/*
 * Builds the hotels graph by hand in assembleGraph, with each init fed by the components set up
 * before it. The graph uses StubRemoteConfig, a no-op statistics tracker and AppsFlyer, and a
 * permission helper backed by the test's granted set. Each test points the developer hotels host
 * at a StubServer started per instance, then drives one part: a search through the SDK, the
 * location provider under a granted permission, the account API's settings, favorites and GDPR
 * calls, or the favorites repository fed by the account sync. tearDown stops the server and
 * restores the locale that the search test changes.
 */
package com.calbelor.dependencies

import android.Manifest
import android.location.Location
import android.location.LocationManager
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.FavoritesDeleteResponse
import com.calbelor.api.model.FavoritesGetResponse
import com.calbelor.api.model.GdprState
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.favorites.feature.FavoritesFeatureAvailability
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.impl.DaggerAppAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerBaseAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCalbelorSdkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreDeveloperDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFavoritesDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreLocationDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreProfileDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.permissions.MrButler
import com.ixdelia.utils.BuildInfo
import com.landafen.stubserver.StubServer
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import retrofit2.HttpException

/**
 * The hotels graph wired in CalbelorDependencies' order through its bridges and the default module
 * factory, up to the SDK and the favorites, answers a search at the host the hotels developer setting names, and
 * its location component reads the device's fixes.
 */
@RunWith(RobolectricTestRunner::class)
class HotelsGraphTest {

    /**
     * One server per test instance; assembleGraph stores its url as the hotels host.
     */
    private val server = StubServer().start()
    /**
     * Captured at construction, before any test changes it, so tearDown can restore it.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        server.stop()
        Locale.setDefault(locale)
    }

    @Test
    fun `the graph from the app's start finds the city's hotels at the hotels host`() {
        // Set before assembleGraph, because the profile's default currency follows the locale.
        Locale.setDefault(Locale.US)
        assembleGraph()

        val sdk = CalbelorSdkComponent.get()
        // The fixed stay lets the filter below pick out this search's events.
        val params = sdk.searchPreferences().searchParams.copy(
            calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)),
        )
        // Subscribed before startSearch, and it completes on an error or a finished result, with a
        // wait of up to 20 seconds.
        val observer = sdk.searchRepository().searchStream
            .filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }
            .test()
        sdk.searchRepository().startSearch(params)
        observer.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // New York's four hotels from the stand-in server's hotels.json.
        assertEquals(setOf(101, 102, 103, 104), (observer.values().last() as Search.Results).hotels.map { it.hotel.id }.toSet())
    }

    @Test
    fun `the graph's location is the device's newest fix, once the user allows it`() {
        assembleGraph()
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        // GPS holds the older fix (time 1000) and network the newer one (time 2000). The expected
        // coordinates are the network ones, and network is also the only provider enabled here.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 40.0, -73.0, 1_000))
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 40.7, -74.0, 2_000))
        val locations = CoreLocationComponent.get().lastKnownLocationProvider()

        // With nothing granted, the provider emits no coordinates.
        assertEquals(emptyList<Coordinates>(), locations.lastKnownCoordinates().test().awaitDone(5, TimeUnit.SECONDS).values())
        // The butler reads this set on every check, so adding coarse location grants it for the
        // next call.
        granted += Manifest.permission.ACCESS_COARSE_LOCATION
        assertEquals(listOf(Coordinates(40.7, -74.0)), locations.lastKnownCoordinates().test().awaitDone(5, TimeUnit.SECONDS).values())
    }

    @Test
    fun `the graph's account API reads the account, removes its favorites and makes its GDPR report`() {
        assembleGraph()
        // The calls run one after another with blocking gets, so each sees the server state the
        // previous call left.
        val account = NetworkComponent.get().accountApi()

        // The account and its favorite of the stand-in server's account.json.
        assertEquals(
            AccountSettings("usd", false, AccountSettings.DisplayPricesMode.TOTAL, AccountSettings.UnitSystem.METRIC),
            account.accountSettings().blockingGet(),
        )
        assertEquals(FavoritesGetResponse(listOf(FavoriteHotel(102, "Bowery Lofts", 20857, "New York"))), account.favoriteHotels().blockingGet())
        // Delete returns the removed id, and the server then lists no favorites.
        assertEquals(FavoritesDeleteResponse(102), account.favoriteHotelsDelete(102).blockingGet())
        assertEquals(FavoritesGetResponse(emptyList()), account.favoriteHotels().blockingGet())
        // A hotel that is no favorite can't be removed.
        assertTrue(account.favoriteHotelsDelete(102).test().awaitDone(5, TimeUnit.SECONDS).errors().single() is HttpException)
        // Protobuf request bodies: the favorite comes back, and new settings are kept.
        assertEquals(FavoriteHotel(102, "Bowery Lofts", 20857, "New York"), account.favoriteHotelsCreate(102).blockingGet())
        // Both the currency and the boolean differ from the first settings, so reading them back
        // shows the update was kept.
        val euro = AccountSettings("eur", true, AccountSettings.DisplayPricesMode.TOTAL, AccountSettings.UnitSystem.METRIC)
        account.actualizeAccountSettings(euro).blockingAwait()
        assertEquals(euro, account.accountSettings().blockingGet())

        // No report has been requested yet on a fresh server.
        assertEquals(GdprState.NotRequested, account.getGdprReportState().blockingGet())
        // The create call answers Ready at once, and the state call then returns the same Ready
        // value.
        val report = account.createGdprReport().blockingGet() as GdprState.Ready
        assertEquals(report, account.getGdprReportState().blockingGet())
        // The downloaded bytes are decoded with the platform charset and checked for a name from
        // the server's account data.
        assertTrue(String(account.downloadGdprReport(report.fileId).blockingGet()).contains("Alex Morgan"))
    }

    @Test
    fun `favorites come from the account at the start and follow it on the next sync`() {
        assembleGraph()
        // The database and account-sync initializers run before favorites because its dependencies
        // read both components.
        CoreDatabaseInitializer.init()
        CoreAccountDataSyncInitializer.init()
        CoreFavoritesComponent.init(
            FavoritesFeatureAvailability(),
            DaggerCoreFavoritesDependenciesComponent.factory().create(
                CoreAccountDataSyncComponent.get(), CoreDatabaseComponent.get(), CoreUtilsComponent.get(), CalbelorSdkComponent.get(),
            ),
        )
        val favorites = CoreFavoritesComponent.get().favoritesRepository()

        // account.json's one favorite, Bowery Lofts (102), is stored once the start's sync is done.
        favorites.observeSizeChanges().filter { it == 1 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // 101 is a hotel the server knows but not a favorite, so membership follows the account,
        // not the hotel list.
        assertTrue(favorites.isFavorite(102))
        assertFalse(favorites.isFavorite(101))

        // Removed on the account: the next sync replaces the stored favorites.
        NetworkComponent.get().accountApi().favoriteHotelsDelete(102).blockingGet()
        // Runs the favorites sync directly and waits for it to complete.
        CoreAccountDataSyncComponent.get().favoritesSynchronizer().sync().blockingAwait()
        // Waiting for size 0, instead of checking at once, gives the store time to apply the sync,
        // and the timeout is 10 seconds.
        favorites.observeSizeChanges().filter { it == 0 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertFalse(favorites.isFavorite(102))
    }

    /**
     * Builds a Location with a provider, position and fix time; the time decides which fix counts
     * as newest.
     */
    private fun fix(provider: String, lat: Double, lon: Double, time: Long) =
        Location(provider).apply { latitude = lat; longitude = lon; this.time = time }

    /**
     * Starts empty, so every permission is denied until a test adds it.
     */
    private val granted = mutableSetOf<String>()
    private val butler = object : MrButler {
        // All requested permissions must be in the set; an empty vararg passes, because
        // containsAll of an empty list is true.
        override fun isGranted(vararg permissions: String) = granted.containsAll(permissions.toList())
    }

    /**
     * Each init reads earlier components through get(), so the order is fixed: application, utils,
     * profile, developer, keys, base and app analytics, network, SDK, location. The hotels host is
     * set right after the developer component exists and before the network graph is built.
     */
    private fun assembleGraph() {
        val moduleFactory: CalbelorModuleFactory = DefaultCalbelorModuleFactory()
        // butler is passed as the MrButler, so permission checks made through the graph read the
        // granted set.
        ApplicationComponent.init(
            RuntimeEnvironment.getApplication(), BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            StubRemoteConfig, object : DynamicLinks {}, StubRemoteConfig, null, null, butler, null, null,
        )
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.factory().create(ApplicationComponent.get()))
        CoreProfileComponent.init(DaggerCoreProfileDependenciesComponent.factory().create(ApplicationComponent.get()))
        CoreDeveloperComponent.init(DaggerCoreDeveloperDependenciesComponent.factory().create(ApplicationComponent.get()), DeveloperFeatureAvailability())
        // Set before NetworkComponent.init, so the network graph is created with the server's url
        // already stored.
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)
        NetworkKeysComponent.init(
            null, null,
            DaggerNetworkKeysDependenciesComponent.factory().create(ApplicationComponent.get(), CoreUtilsComponent.get()),
        )
        // Base analytics gets a module with no analytics, A/B or host tracker, only NoTracker and
        // StubRemoteConfig, plus NoAppsFlyer.
        BaseAnalyticsComponent.init(
            DaggerBaseAnalyticsDependenciesComponent.factory().create(ApplicationComponent.get(), NetworkKeysComponent.get()),
            moduleFactory.baseAnalyticsModule(null, null, null, null, NoTracker, StubRemoteConfig),
            NoAppsFlyer,
        )
        // Needs base analytics, profile and keys, so it comes after all three.
        AppAnalyticsComponent.init(
            DaggerAppAnalyticsDependenciesComponent.factory().create(
                ApplicationComponent.get(), BaseAnalyticsComponent.get(), CoreProfileComponent.get(), NetworkKeysComponent.get(),
            ),
        )
        // Every API the network needs is named on the builder, so all seven components must
        // already exist. The network module is built with shortener set to null.
        NetworkComponent.init(
            networkDependencies = DaggerNetworkDependenciesComponent.builder()
                .appAnalyticsApi(AppAnalyticsComponent.get())
                .applicationApi(ApplicationComponent.get())
                .baseAnalyticsApi(BaseAnalyticsComponent.get())
                .coreDeveloperApi(CoreDeveloperComponent.get())
                .coreProfileApi(CoreProfileComponent.get())
                .coreUtilsApi(CoreUtilsComponent.get())
                .networkKeysApi(NetworkKeysComponent.get())
                .build(),
            networkModule = moduleFactory.networkModule(shortener = null),
        )
        // The SDK sits on the network component, so it can only be built after
        // NetworkComponent.init.
        CalbelorSdkComponent.init(
            DaggerCalbelorSdkDependenciesComponent.factory()
                .create(ApplicationComponent.get(), CoreUtilsComponent.get(), NetworkComponent.get()),
            moduleFactory.calbelorSdkModule(),
        )
        // Location also reads the network component, so it comes last.
        CoreLocationComponent.init(
            DaggerCoreLocationDependenciesComponent.factory()
                .create(ApplicationComponent.get(), CoreUtilsComponent.get(), NetworkComponent.get()),
        )
    }

    /**
     * Accepts every statistics call and does nothing.
     */
    private object NoTracker : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) = Unit
        override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }

    /**
     * Never calls back with conversion data and answers a fixed uid.
     */
    private object NoAppsFlyer : AppsFlyer {
        override fun getConversionData(onConversionDataReceived: (Map<String, String>?) -> Unit) = Unit
        override fun getAppsFlyerUID() = "uid"
    }
}
