/*
 * Builds the graph in order: application, core utils, network keys, then base analytics with the
 * module from DefaultCalbelorModuleFactory. The module gets only a statistics tracker that records
 * setProperty calls. Tracking a currency change through the component's property tracker must
 * produce exactly one recorded Currency property.
 */
package com.calbelor.dependencies

import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.dependencies.impl.DaggerBaseAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer
import cyvatix.common.statistics.propertytracker.PropertyUpdateAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Without a host property tracker, the default module factory's analytics send profile properties to the statistics tracker. */
@RunWith(RobolectricTestRunner::class)
class BaseAnalyticsModuleFactoryTest {

    /**
     * Collects each setProperty call in order. The assertion expects exactly one entry, so any
     * extra property write would fail the test.
     */
    private val properties = mutableListOf<Pair<StatisticsProperty, Any?>>()
    /**
     * Only setProperty records anything, so events and bulk property writes don't appear in the
     * list.
     */
    private val statisticsTracker = object : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) = Unit
        override fun setProperty(property: StatisticsProperty, value: Any?) {
            properties += property to value
        }
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }

    @Test
    fun `a currency change reaches the host's statistics tracker`() {
        ApplicationComponent.init(
            RuntimeEnvironment.getApplication(), BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            StubRemoteConfig, object : DynamicLinks {}, StubRemoteConfig, null, null, null, null, null,
        )
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.factory().create(ApplicationComponent.get()))
        // Token and host postfix are both null. The keys graph has to exist before analytics,
        // whose dependencies read NetworkKeysComponent.get().
        NetworkKeysComponent.init(
            null, null,
            DaggerNetworkKeysDependenciesComponent.factory().create(ApplicationComponent.get(), CoreUtilsComponent.get()),
        )
        // With tracker and the other analytics and A/B arguments null, a property update can only
        // reach statisticsTracker, which is what the assertion checks.
        BaseAnalyticsComponent.init(
            baseAnalyticsDependencies = DaggerBaseAnalyticsDependenciesComponent.factory()
                .create(ApplicationComponent.get(), NetworkKeysComponent.get()),
            baseAnalyticsModule = DefaultCalbelorModuleFactory().baseAnalyticsModule(
                analytics = null, abTestRepository = null, firebaseAbTestRepository = null, tracker = null,
                statisticsTracker = statisticsTracker, firebaseRemoteConfig = StubRemoteConfig,
            ),
            appsFlyer = object : AppsFlyer {
                // Never calls back, so no conversion data arrives during the test.
                override fun getConversionData(onConversionDataReceived: (Map<String, String>?) -> Unit) = Unit
                override fun getAppsFlyerUID() = "uid"
            },
        )

        // The assertion follows with no wait, so the property has to be set within this call.
        BaseAnalyticsComponent.get().propertyTracker().track(PropertyUpdateAction.ProfileChanged.CurrencyChanged("EUR"))

        // The currency code passes through unchanged as the value of StatisticsProperty.Currency.
        assertEquals(listOf(StatisticsProperty.Currency to "EUR"), properties)
    }
}
