/*
 * Builds the analytics components by hand and wires in a tracker that records every event, then
 * starts two sessions through the analytics interactor. The init order matters: each factory reads
 * ApplicationComponent.get() or another component's get(), so a component must be initialised
 * before anything that takes it. The order is application, utils, profile, network keys, base
 * analytics, then app analytics. The test also checks that the analytics data and the profile
 * preferences give the same currency value.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.dependencies.DefaultCalbelorModuleFactory
import com.calbelor.dependencies.impl.DaggerAppAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerBaseAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreProfileDependenciesComponent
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app analytics built in CalbelorDependencies' order report the installation's first start as
 * an install, and each start as a hotels session with the screen orientation.
 */
@RunWith(RobolectricTestRunner::class)
class AppAnalyticsComponentTest {

    /**
     * Events in the order the tracker got them, with params keyed by name for comparison with
     * plain maps.
     */
    private val events = mutableListOf<Pair<StatisticsEvent, Map<String, Any?>>>()
    private val tracker = object : StatisticsTracker {
        override fun setUserId(id: String) = Unit
        override fun trackEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>, operation: StatisticsProperty.Operation?) {
            // The cast throws ClassCastException for any param that is not a CustomParam, so every
            // param sent on this path must be one.
            events += event to params.mapKeys { (it.key as StatisticsParam.CustomParam).name }
        }
        override fun setProperty(property: StatisticsProperty, value: Any?) = Unit
        override fun setProperties(properties: Map<StatisticsProperty, Any?>) = Unit
        override fun incrementProperty(propertyOperation: StatisticsProperty.Operation) = Unit
    }

    @Test
    fun `after the installation's first start every start is a session`() {
        val app = RuntimeEnvironment.getApplication()
        // The five nulls are, in order, appRouter, permissionsDelegate, mrButler,
        // performanceTracker and featureFlagsRepository, as NetworkComponentTest names them.
        // StubRemoteConfig fills both remote config slots.
        ApplicationComponent.init(
            app, BuildInfo(BuildInfo.AppType.CALBELOR, false, false),
            StubRemoteConfig, object : DynamicLinks {}, StubRemoteConfig, null, null, null, null, null,
        )
        CoreUtilsComponent.init(DaggerCoreUtilsDependenciesComponent.factory().create(ApplicationComponent.get()))
        CoreProfileComponent.init(DaggerCoreProfileDependenciesComponent.factory().create(ApplicationComponent.get()))
        NetworkKeysComponent.init(
            null, null,
            DaggerNetworkKeysDependenciesComponent.factory().create(ApplicationComponent.get(), CoreUtilsComponent.get()),
        )
        // The recording tracker goes into the base analytics module, so events from components
        // built on it reach the list. The AppsFlyer object gives no conversion data and a fixed
        // uid.
        BaseAnalyticsComponent.init(
            DaggerBaseAnalyticsDependenciesComponent.factory().create(ApplicationComponent.get(), NetworkKeysComponent.get()),
            DefaultCalbelorModuleFactory().baseAnalyticsModule(null, null, null, null, tracker, StubRemoteConfig),
            object : AppsFlyer {
                override fun getConversionData(onConversionDataReceived: (Map<String, String>?) -> Unit) = Unit
                override fun getAppsFlyerUID() = "uid"
            },
        )
        AppAnalyticsComponent.init(
            DaggerAppAnalyticsDependenciesComponent.factory().create(
                ApplicationComponent.get(), BaseAnalyticsComponent.get(), CoreProfileComponent.get(), NetworkKeysComponent.get(),
            )
        )
        val interactor = AppAnalyticsComponent.get().appAnalyticsInteractor()

        // Called twice to show that a repeated start adds one more identical session and no
        // install.
        interactor.onSessionStarted()
        interactor.onSessionStarted()

        // The session params expected under the test runner's default configuration: portrait, and
        // no split view.
        val session = StatisticsEvent.HotelsSession to mapOf<String, Any?>("Orientation" to "portrait", "SplitView" to false)
        // The app's own start was the installation's first, and sent its install.
        assertEquals(listOf(session, session), events)
        // The analytics data must give the same currency value as the profile preferences.
        assertEquals(
            CoreProfileComponent.get().profilePreferences().currency.get(),
            AppAnalyticsComponent.get().appAnalyticsData().currency.get(),
        )
    }
}
