package com.calbelor.dependencies

import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import com.landafen.stubserver.StubServer
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyerImpl
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

/** CalbelorDependencies.init builds the hotels graph to its last step, and its SDK answers a hotel search. */
@RunWith(RobolectricTestRunner::class)
class CalbelorDependenciesTest {

    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `the graph init builds finds the city's hotels`() {
        val app = RuntimeEnvironment.getApplication()
        CalbelorDependencies.init(
            app, AppsFlyerImpl(app), NoTracker, StubRemoteConfig, object : DynamicLinks {},
            BuildInfo(BuildInfo.AppType.SDK, false, false),
        )
        // The last step of the init ran.
        FeatureNavigatorComponent.get()
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)

        val sdk = CalbelorSdkComponent.get()
        val params = sdk.searchPreferences().searchParams.copy(
            calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)),
        )
        val observer = sdk.searchRepository().searchStream
            .filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }
            .test()
        sdk.searchRepository().startSearch(params)
        observer.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // New York's four hotels from the stand-in server's hotels.json.
        assertEquals(setOf(101, 102, 103, 104), (observer.values().last() as Search.Results).hotels.map { it.hotel.id }.toSet())
    }

    private object NoTracker : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) = Unit
        override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }
}
