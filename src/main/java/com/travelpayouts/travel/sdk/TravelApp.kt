/*
 * Each app's Application extends this class and supplies only config; everything else is shared.
 * onCreate runs once per process, and its steps rely on one another, so their order must be kept.
 * Image loading comes first, then the app graph. The app graph's tracker, build info, token and
 * A/B repositories are handed to the hotels graph before anything reports events.
 */
package com.travelpayouts.travel.sdk

import android.app.Application
import com.calbelor.analytics.ApplicationParamsInterceptor
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.dependencies.CalbelorDependencies
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import com.calbelor.dependencies.CommonDependencies
import com.facebook.drawee.backends.pipeline.Fresco
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.permissions.ContextMrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import cyvatix.common.performance.LogPerformanceTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import cyvatix.common.statistics.propertytracker.PropertyUpdateAction
import cyvatix.common.statistics.propertytracker.params.ApplicationParams
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigatorHolder
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.appsflyer.AppsFlyerImpl
import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.profile.ProfileFeatureComponent
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.AppProfileFeatureDependencies

/**
 * The program's start: the app's Application names its [config], and the main screen
 * (ru.cyvatix.ui.activity.MainActivity) shows a tab for each of its tabs. The app-wide
 * [appRouter] and [navigatorHolder] live here, as long as the app. Its start builds the
 * app's object graph (AppComponent) and the search engine on it, then the hotels' graph
 * (CalbelorDependencies), whose events carry the app's params, reports the hotels session, sets the
 * application's statistics properties, fetches the remote config and refreshes the airlines.
 */
abstract class TravelApp : Application() {

    /**
     * Abstract, so each subclass decides which tabs exist.
     */
    abstract val config: Config

    /**
     * The same router instance is also passed to CommonDependencies in onCreate.
     */
    val appRouter = AppRouter()

    val navigatorHolder = NavigatorHolder()

    override fun onCreate() {
        super.onCreate()
        // Initialized before any graph is built, so image views created later find Fresco ready.
        Fresco.initialize(this)
        // Everything below reads from this graph. The cast means statisticsTracker must return a
        // CompositeTracker, or start-up throws ClassCastException.
        val appComponent = AppComponent.init(this)
        (appComponent.statisticsTracker() as CompositeTracker)
            .addInterceptor(ApplicationParamsInterceptor(this, appComponent.appBuildInfo().appType))
        // The hotels graph receives the same tracker, which now carries the params interceptor, so
        // its events get the app params too. The token is read from the prefs at this point.
        CalbelorDependencies.init(
            app = this,
            appsFlyer = AppsFlyerImpl(this),
            statisticsTracker = appComponent.statisticsTracker(),
            remoteConfig = FirebaseRemoteConfig,
            dynamicLinks = object : DynamicLinks {},
            buildInfo = appComponent.appBuildInfo(),
            dependencies = CommonDependencies(
                appRouter = appRouter,
                mrButler = ContextMrButler(this),
                performanceTracker = LogPerformanceTracker(),
                permissionsDelegate = object : PermissionsActivityDelegate {},
                featureFlagsRepository = RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig),
                token = appComponent.userIdentificationPrefs().token,
                hostPostfix = "",
                urlShortener = object : UrlShortener {},
                emailComposer = FeedbackEmailComposerImpl(this, appComponent.userIdentificationPrefs().token),
                firebaseAnalytics = FirebaseAnalytics.getInstance(this),
                propertyTracker = PropertyTracker(appComponent.statisticsTracker()),
                statisticsTracker = appComponent.statisticsTracker(),
                abTestRepository = appComponent.abTestRepository(),
                firebaseAbTestRepository = appComponent.firebaseAbTestsRepository(),
            ),
        )
        // Reported only after the hotels graph has been set up.
        AppAnalyticsComponent.get().appAnalyticsInteractor().onSessionStarted()
        // Sets the application properties, using the token as it stands at start-up.
        appComponent.asAppStatistics().propertyTracker.track(
            PropertyUpdateAction.ApplicationStarted(ApplicationParams(flightsToken = appComponent.userIdentificationPrefs().token))
        )
        // The search engine and the profile feature both take their dependencies from
        // appComponent.
        SearchApiImpl.init(dependencies = appComponent)
        ProfileFeatureComponent.init(AppProfileFeatureDependencies(appComponent))
        // Remote config is fetched and the airline refresh is started last, once every graph is in
        // place.
        appComponent.remoteConfigInitializer().init()
        appComponent.airlinesInfoRepository().startUpdateAirlinesTask()
    }
}
