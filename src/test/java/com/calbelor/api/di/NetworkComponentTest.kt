/*
 * Builds the application, utils, developer, network and SDK components by hand in dependency
 * order. It then points the developer hotels host at a local StubServer and runs a hotel search
 * through the SDK. Getting the server's four hotels back shows the request went there rather than
 * to the default host. The default locale is forced for the test and restored afterwards.
 */
package com.calbelor.api.di

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.dependencies.impl.DaggerCalbelorSdkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreDeveloperDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.di.CalbelorSdkModule
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import com.landafen.stubserver.StubServer
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

/** The hotels client takes its host from the hotels developer settings, and a search runs through it. */
@RunWith(RobolectricTestRunner::class)
class NetworkComponentTest {

    private val server = StubServer().start()
    /**
     * The locale before the test, put back in tearDown because Locale.setDefault changes it for
     * the whole JVM.
     */
    private val locale = Locale.getDefault()

    @After
    fun tearDown() {
        server.stop()
        Locale.setDefault(locale)
    }

    @Test
    fun `the hotels search reaches the server that the developer settings name`() {
        Locale.setDefault(Locale.US)
        ApplicationComponent.init(
            app = RuntimeEnvironment.getApplication(),
            buildInfo = BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            remoteConfig = StubRemoteConfig,
            dynamicLinks = object : DynamicLinks {},
            flagrRemoteConfig = StubRemoteConfig,
            appRouter = null, permissionsDelegate = null, mrButler = null,
            performanceTracker = null, featureFlagsRepository = null,
        )
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.factory().create(ApplicationComponent.get()))
        CoreDeveloperComponent.init(DaggerCoreDeveloperDependenciesComponent.factory().create(ApplicationComponent.get()), DeveloperFeatureAvailability())
        val hostSetting = CoreDeveloperComponent.get().developerPreferences().hotelsHost
        // The setting starts at its default host; only the set on the next line sends the search
        // to the local server.
        assertEquals("https://hotels.travel-app.example/", hostSetting.get())
        // Set before the network and SDK components exist, so whenever they read the host they get
        // the server's URL.
        hostSetting.set(server.url)

        // The network dependencies supply only the developer preferences, the source of the host.
        NetworkComponent.init(
            networkDependencies = object : NetworkDependencies {
                override fun developerPreferences() = CoreDeveloperComponent.get().developerPreferences()
            },
            networkModule = NetworkModule(shortener = null),
        )
        // The SDK factory takes the application, utils and network components, so all three must
        // be initialised first.
        CalbelorSdkComponent.init(
            DaggerCalbelorSdkDependenciesComponent.factory()
                .create(ApplicationComponent.get(), CoreUtilsComponent.get(), NetworkComponent.get()),
            CalbelorSdkModule(),
        )

        val sdk = CalbelorSdkComponent.get()
        val params = sdk.searchPreferences().searchParams.copy(
            calendarData = CalendarData(LocalDate.of(2027, 3, 3), LocalDate.of(2027, 3, 6)),
        )
        // Subscribed before startSearch so no state of this search is missed. The filter keeps
        // only this search's states, and takeUntil completes on an error or on finished results.
        val observer = sdk.searchRepository().searchStream
            .filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }
            .test()
        sdk.searchRepository().startSearch(params)
        // Waits at most 20 seconds. If the stream has not ended by then, the last value may not be
        // finished results, and the cast below fails.
        observer.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // New York's four hotels from the stand-in server's hotels.json.
        assertEquals(setOf(101, 102, 103, 104), (observer.values().last() as Search.Results).hotels.map { it.hotel.id }.toSet())
    }
}
