/*
 * Builds every feature component graph for the app in one pass, from objects the host supplies.
 * Each step has a Dagger-generated dependencies component gather the get() results of components
 * set up by earlier calls, then hands that object to the target component's init; later code
 * reaches each component through its own static get(). The call order is therefore a dependency
 * order: each step reads only components set up by calls above it, and a step moved above
 * something it reads breaks that rule. CommonDependencies values are read with safe calls, so
 * omitting the bundle passes null into every such slot, while the module factory decides how the
 * analytics, network and SDK modules are built.
 */
package com.calbelor.dependencies

import android.app.Application
import cyvatix.common.remoteconfig.RemoteConfig
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.appsflyer.AppsFlyer
import com.calbelor.CalbelorActivityDelegateComponent
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.analytics.favorites.di.FavoritesAnalyticsComponent
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.api.di.NetworkComponent
import com.calbelor.api.di.NetworkKeysComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.core.auth.di.CoreAuthComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.email.di.CoreFeedbackEmailComponent
import com.calbelor.core.favorites.di.CoreFavoritesComponent
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.rateus.di.CoreRateUsComponent
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.dependencies.impl.DaggerAppAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerBaseAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreDeveloperDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFavoritesDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFeedbackEmailDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreFiltersDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreLocationDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreProfileDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreRateUsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreSearchDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCoreUtilsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerDeeplinkResolverDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFavoritesAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerFiltersAnalyticsDependenciesComponent
import com.calbelor.dependencies.impl.DaggerCalbelorSdkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkDependenciesComponent
import com.calbelor.dependencies.impl.DaggerNetworkKeysDependenciesComponent
import com.calbelor.dependencies.impl.DaggerSearchAnalyticsDependenciesComponent
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.navigator.ScreenNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsComponent
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo

/**
 * Single entry point that wires every Calbelor component graph in a fixed order.
 */
public object CalbelorDependencies {

    /**
     * appsFlyer, statisticsTracker and remoteConfig are required and reach the analytics setup
     * even without a bundle; remoteConfig also goes to ApplicationComponent. Kotlin evaluates the
     * moduleFactory default on each call, so each call without a factory gets a new
     * DefaultCalbelorModuleFactory. flagrRemoteConfig falls back to StubRemoteConfig.
     */
    public fun init(
        app: Application,
        appsFlyer: AppsFlyer,
        statisticsTracker: StatisticsTracker,
        remoteConfig: RemoteConfig,
        dynamicLinks: DynamicLinks,
        buildInfo: BuildInfo,
        moduleFactory: CalbelorModuleFactory = DefaultCalbelorModuleFactory(),
        flagrRemoteConfig: RemoteConfig = StubRemoteConfig,
        dependencies: CommonDependencies? = null,
    ) {
        // ApplicationComponent goes first because most later steps pass
        // ApplicationComponent.get(). When dependencies is null, appRouter, permissionsDelegate,
        // mrButler, performanceTracker and featureFlagsRepository all arrive as null here.
        ApplicationComponent.init(
            app = app,
            buildInfo = buildInfo,
            remoteConfig = remoteConfig,
            dynamicLinks = dynamicLinks,
            flagrRemoteConfig = flagrRemoteConfig,
            appRouter = dependencies?.appRouter,
            permissionsDelegate = dependencies?.permissionsDelegate,
            mrButler = dependencies?.mrButler,
            performanceTracker = dependencies?.performanceTracker,
            featureFlagsRepository = dependencies?.featureFlagsRepository,
        )

        // CoreAuthComponent takes no Dagger dependencies, only a new AuthFeatureAvailability, and
        // no later step in this method reads it.
        CoreAuthComponent.init(
            featureAvailability = AuthFeatureAvailability()
        )
        // Must come before NetworkKeysComponent, NetworkComponent, CalbelorSdkComponent and the
        // other steps that pass CoreUtilsComponent.get().
        CoreUtilsComponent.init(
            coreUtilsDependencies = DaggerCoreUtilsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get()
                )
        )
        // CoreProfileComponent.get() is read later by the app analytics, network, search, filters
        // and deeplink steps, so this call must stay above all of them.
        CoreProfileComponent.init(
            coreProfileDependencies = DaggerCoreProfileDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get()
                )
        )
        // The feature availability comes from DeveloperFeatureAvailabilityFactory rather than
        // Dagger. NetworkComponent and CoreFiltersComponent read this component later.
        CoreDeveloperComponent.init(
            dependencies = DaggerCoreDeveloperDependenciesComponent.factory()
                .create(applicationApi = ApplicationComponent.get()),
            featureAvailability = DeveloperFeatureAvailabilityFactory.create(),
        )

        // Nothing later in this method reads CoreRateUsComponent. It needs only
        // ApplicationComponent, so it can sit anywhere after that step.
        CoreRateUsComponent.init(
            coreRateUsDependencies = DaggerCoreRateUsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get()
                )
        )

        // token and hostPostfix come from the bundle and are null when it is omitted. The feedback
        // email, both base analytics steps and the network step read NetworkKeysComponent.get().
        NetworkKeysComponent.init(
            token = dependencies?.token,
            hostPostfix = dependencies?.hostPostfix,
            networkKeysDependencies = DaggerNetworkKeysDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                ),
        )

        // emailComposer is null when no bundle is given. This step needs NetworkKeysComponent, and
        // no later step reads CoreFeedbackEmailComponent.
        CoreFeedbackEmailComponent.init(
            emailComposer = dependencies?.emailComposer,
            coreFeedbackEmailDependencies = DaggerCoreFeedbackEmailDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    networkKeysApi = NetworkKeysComponent.get(),
                ),
        )

        // The module is built through moduleFactory. remoteConfig fills firebaseRemoteConfig, and
        // statisticsTracker and appsFlyer come from init's own parameters. Analytics, property
        // tracker and both A/B repositories come from the bundle, so each is null when it is
        // absent. With the default factory the two repositories change slots when they enter the
        // module.
        BaseAnalyticsComponent.init(
            baseAnalyticsDependencies = DaggerBaseAnalyticsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    networkKeysApi = NetworkKeysComponent.get(),
                ),
            baseAnalyticsModule = moduleFactory.baseAnalyticsModule(
                analytics = dependencies?.firebaseAnalytics,
                abTestRepository = dependencies?.abTestRepository,
                firebaseAbTestRepository = dependencies?.firebaseAbTestRepository,
                tracker = dependencies?.propertyTracker,
                statisticsTracker = statisticsTracker,
                firebaseRemoteConfig = remoteConfig,
            ),
            appsFlyer = appsFlyer,
        )

        // Reads BaseAnalyticsComponent, CoreProfileComponent and NetworkKeysComponent, so it must
        // follow all three. NetworkComponent and all three analytics groups below read
        // AppAnalyticsComponent.get().
        AppAnalyticsComponent.init(
            appAnalyticsDependencies = DaggerAppAnalyticsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    networkKeysApi = NetworkKeysComponent.get(),
                )
        )

        // This dependencies component uses a builder with one setter per api instead of a factory,
        // and it needs seven components. The shortener from the bundle is null when no bundle is
        // passed.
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
            networkModule = moduleFactory.networkModule(shortener = dependencies?.urlShortener)
        )

        // Depends on NetworkComponent, so it must follow it. Favorites, search, filters, both
        // analytics groups and the deeplink resolver read CalbelorSdkComponent.get().
        CalbelorSdkComponent.init(
            dependencies = DaggerCalbelorSdkDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    networkApi = NetworkComponent.get(),
                ),
            calbelorSdkModule = moduleFactory.calbelorSdkModule()
        )

        // These two initializer calls run before the first reads of CoreDatabaseComponent.get()
        // and CoreAccountDataSyncComponent.get(), which occur in the favorites step just below.
        CoreDatabaseInitializer.init()
        CoreAccountDataSyncInitializer.init()
        // Unlike most steps, favorites passes no applicationApi; its feature availability comes
        // from FavoritesFeatureAvailabilityFactory. CoreFiltersComponent reads this component, so
        // favorites must stay above filters.
        CoreFavoritesComponent.init(
            featureAvailability = FavoritesFeatureAvailabilityFactory.create(),
            dependencies = DaggerCoreFavoritesDependenciesComponent.factory()
                .create(
                    coreAccountDataSyncApi = CoreAccountDataSyncComponent.get(),
                    coreDatabaseApi = CoreDatabaseComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                )
        )

        // Search reads CalbelorSdkComponent but not NetworkComponent directly, and no later step
        // reads CoreSearchComponent.
        CoreSearchComponent.init(
            dependencies = DaggerCoreSearchDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                )
        )

        // Location reads NetworkComponent directly instead of CalbelorSdkComponent, and no later
        // step reads CoreLocationComponent.
        CoreLocationComponent.init(
            dependencies = DaggerCoreLocationDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    networkApi = NetworkComponent.get(),
                )
        )

        // Filters reads six components, including CoreFavoritesComponent and
        // CoreDeveloperComponent. FiltersAnalyticsComponent later reads
        // CoreFiltersComponent.get(), so this step has to come before it.
        CoreFiltersComponent.init(
            dependencies = DaggerCoreFiltersDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    coreDeveloperApi = CoreDeveloperComponent.get(),
                    coreFavoritesApi = CoreFavoritesComponent.get(),
                    coreProfileApi = CoreProfileComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                )
        )

        // SearchAnalyticsComponent must be set up before the filters analytics step, which passes
        // SearchAnalyticsComponent.get() as one of its inputs.
        SearchAnalyticsComponent.init(
            dependencies = DaggerSearchAnalyticsDependenciesComponent.factory()
                .create(
                    appAnalyticsApi = AppAnalyticsComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                )
        )

        // The dependencies object is passed by position. It needs only the application and the two
        // analytics apis, not the SDK.
        FavoritesAnalyticsComponent.init(
            DaggerFavoritesAnalyticsDependenciesComponent.factory()
                .create(
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    appAnalyticsApi = AppAnalyticsComponent.get(),
                )
        )

        // Filters analytics needs the most inputs, seven apis. Because it reads both
        // CoreFiltersComponent and SearchAnalyticsComponent, it must follow both of those steps.
        FiltersAnalyticsComponent.init(
            DaggerFiltersAnalyticsDependenciesComponent.factory()
                .create(
                    appAnalyticsApi = AppAnalyticsComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    baseAnalyticsApi = BaseAnalyticsComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                    coreFiltersApi = CoreFiltersComponent.get(),
                    searchAnalyticsApi = SearchAnalyticsComponent.get(),
                )
        )

        // The deeplink resolver reads the database, network and SDK components together with
        // profile, application and utils, so it must follow all of them.
        DeeplinkResolverComponent.init(
            dependencies = DaggerDeeplinkResolverDependenciesComponent.factory()
                .create(
                    coreProfileApi = CoreProfileComponent.get(),
                    applicationApi = ApplicationComponent.get(),
                    coreUtilsApi = CoreUtilsComponent.get(),
                    coreDatabaseApi = CoreDatabaseComponent.get(),
                    calbelorSdkApi = CalbelorSdkComponent.get(),
                    networkApi = NetworkComponent.get(),
                )
        )

        // The last three init calls take no arguments and run only after every component graph
        // above has been built.
        CalbelorActivityDelegateComponent.init()

        // ScreenNavigatorComponent is initialized before FeatureNavigatorComponent, and these two
        // calls end init.
        ScreenNavigatorComponent.init()
        FeatureNavigatorComponent.init()
    }
}
