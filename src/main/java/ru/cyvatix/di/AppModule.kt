/*
 * Supplies the app-wide bindings that Dagger cannot build from constructors alone: Android objects
 * derived from the bound Application, the shared HTTP client, remote config and A/B test sources,
 * statistics trackers, and the repositories and interactors built on them. Most providers are
 * Singleton-scoped, so the component keeps one instance of each. Those without the scope, such as
 * the calendar picker, router, profile and app-access providers, run again on every request. A few
 * roots feed most of the later providers: SharedPreferences, AppBuildInfo, HostsConfig, the
 * OkHttpClient and the database manager. Dagger orders creation from the parameter lists, not from
 * the order of methods in this file.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.os.Build
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.ads.stub.StubAdvertisementProvider
import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.currencies.CurrencyRatesRepository
import cyvatix.common.devsettings.host.domain.HostRepository
import cyvatix.common.places.service.api.PlacesApi
import cyvatix.common.places.service.repository.PlacesRepository
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.firebase.FirebaseTracker
import cyvatix.common.statistics.propertytracker.PropertyTracker
import cyvatix.common.statistics.snowplow.SnowplowTracker
import cyvatix.flights.ads.core.FlightsAdvertisementProvider
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import cyvatix.flights.search.filters.domain.SwapMetropolisFiltersUseCase
import cyvatix.flights.search.filters.domain.SwapMetropolisFiltersUseCaseImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.RemoteConfigAbTestRepository
import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.ads.brandticket.BrandTicketTargetingParamsFactory
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.planes.PlanesServiceFactory
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.preferences.SearchHostRepository
import ru.cyvatix.remoteconfig.RemoteConfigInitializer
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.results.badges.BadgesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.search.stats.FirstTicketsStatisticsInteractor
import ru.cyvatix.search.stats.SearchStatistics
import ru.cyvatix.search.stats.SearchStatisticsInteractor
import ru.cyvatix.sort.domain.SortFactory
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo
import cyvatix.common.network.BaseRetrofitBuilder
import cyvatix.flights.booking.api.BuyApi
import retrofit2.converter.gson.GsonConverterFactory
import ru.cyvatix.ads.brandticket.BrandTicketUtmParamsProvider
import ru.cyvatix.repositories.buy.BuyRepository

/**
 * Every provider here is an instance method, so Dagger needs an AppModule object. Since the class
 * has a no-argument constructor, Dagger creates that object itself.
 */
@Module
class AppModule {

    /**
     * The file name is the package name plus _preferences, which is the name the platform's
     * default shared preferences use. Values written through the default preferences API therefore
     * land in this same file. MODE_PRIVATE limits the file to this app.
     */
    @Provides
    @Singleton
    fun sharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Wraps the single SharedPreferences instance, so AppPreferences shares its file with every
     * other provider here that takes SharedPreferences.
     */
    @Provides
    @Singleton
    fun appPreferences(preferences: SharedPreferences): AppPreferences = AppPreferences(preferences)

    /** The app runs the travel SDK (com.travelpayouts.travel.sdk), so it is an SDK build. */
    @Provides
    @Singleton
    fun appBuildInfo(application: Application): AppBuildInfo {
        // debug is read at run time from the installed package's debuggable flag, not from a build
        // constant. In Kotlin the infix and binds tighter than !=, so the expression is (flags and
        // FLAG_DEBUGGABLE) != 0. That is true exactly when the manifest marks the package
        // debuggable.
        val info = application.applicationInfo
        // isInstantApp on PackageManager exists only from API 26, so the SDK_INT check comes first
        // and && skips the call on older devices, which yield false. versionName can be null, and
        // orEmpty turns that into an empty string so the constructor always gets a non-null value.
        return AppBuildInfo(
            appType = BuildInfo.AppType.SDK,
            debug = info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
            instant = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && application.packageManager.isInstantApp,
            appName = application.getString(R.string.app_name),
            versionName = application.packageManager.getPackageInfo(application.packageName, 0).versionName.orEmpty(),
            launchMainScheme = application.getString(R.string.launch_main_scheme),
        )
    }

    /**
     * Both hosts are read once from string resources at first request. The planes, buy and
     * host-selector providers all get this one instance.
     */
    @Provides
    @Singleton
    fun hostsConfig(application: Application): HostsConfig =
        HostsConfig(
            flightEngineHost = application.getString(R.string.flight_engine_host),
            planesHost = application.getString(R.string.planes_host),
        )

    /** Dev settings outlive the process only in debuggable builds. */
    @Provides
    @Singleton
    fun devSettings(application: Application, appBuildInfo: AppBuildInfo): DevSettings =
        DevSettings(application, persistent = appBuildInfo.debug)

    @Provides
    @Singleton
    fun deviceDataProvider(application: Application): DeviceDataProvider = DeviceDataProvider(application)

    /** The dev host selector edits the flight search's host. */
    @Provides
    @Singleton
    fun hostRepository(devSettings: DevSettings, hostsConfig: HostsConfig): HostRepository =
        SearchHostRepository(devSettings, hostsConfig)

    /**
     * Binds the interface to the class Dagger builds by constructor. This provider has no scope,
     * so whether callers share one FiltersRepositoryImpl depends on that class's own scope
     * annotation.
     */
    @Provides
    fun filtersRepository(repository: FiltersRepositoryImpl): FiltersRepository = repository

    /**
     * Builds a new use case on each request, but always over the FiltersRepositoryImpl binding
     * that filtersRepository above also exposes.
     */
    @Provides
    fun swapMetropolisFiltersUseCase(repository: FiltersRepositoryImpl): SwapMetropolisFiltersUseCase =
        SwapMetropolisFiltersUseCaseImpl(repository)

    @Provides
    @Singleton
    fun remoteConfigInitializer(appBuildInfo: AppBuildInfo): RemoteConfigInitializer =
        RemoteConfigInitializer(appBuildInfo, FirebaseRemoteConfig, StubRemoteConfig)

    /**
     * Events go through CompositeTracker to the Snowplow and Firebase trackers, with null passed
     * as the first argument. Snowplow receives the debug flag for both of its flag parameters, so
     * a debuggable build switches both on together.
     */
    @Provides
    @Singleton
    fun statisticsTracker(application: Application, appBuildInfo: AppBuildInfo): StatisticsTracker =
        CompositeTracker(
            null,
            SnowplowTracker.create(application, appBuildInfo.debug, appBuildInfo.debug),
            FirebaseTracker.create(application),
        )

    /**
     * PropertyTracker wraps the same composite tracker that is also passed in directly, so both
     * paths end in one set of trackers.
     */
    @Provides
    @Singleton
    fun asAppStatistics(
        appPreferences: AppPreferences,
        statisticsTracker: StatisticsTracker,
        deviceDataProvider: DeviceDataProvider,
    ): AsAppStatistics = AsAppStatistics(appPreferences, PropertyTracker(statisticsTracker), statisticsTracker, deviceDataProvider)

    /**
     * Every request through this client passes MockHostInterceptor first. Clients derived with
     * newBuilder copy its interceptors, so the places service built that way keeps it too.
     */
    @Provides
    @Singleton
    fun okHttpClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor(MockHostInterceptor()).build()

    /** The app's one database, shared by the repositories that keep their data in it. */
    @Provides
    @Singleton
    fun cyvatixDbManager(application: Application): CyvatixDbManager = CyvatixDbManager(application)

    /**
     * Besides the database, this repository reads bundled assets and the shared preferences, and
     * calls the mobile-info service built on the shared client.
     */
    @Provides
    @Singleton
    fun airlinesInfoRepository(application: Application, cyvatixDbManager: CyvatixDbManager, preferences: SharedPreferences, okHttpClient: OkHttpClient): AirlinesInfoRepository =
        AirlinesInfoRepository(cyvatixDbManager, application.assets, preferences, MobileInfoApi.getService(okHttpClient))

    /** The app's own remote config (the one fetched beside Firebase's at the start). */
    @Provides
    @Singleton
    fun remoteConfigRepository(): AsRemoteConfigRepository = AsRemoteConfigRepository(StubRemoteConfig)

    /**
     * The Firebase qualifier keeps this binding apart from the unqualified one above. A request
     * for AsRemoteConfigRepository without the qualifier never receives this instance.
     */
    @Provides
    @Singleton
    @Firebase
    fun firebaseRemoteConfigRepository(): AsRemoteConfigRepository = AsRemoteConfigRepository(FirebaseRemoteConfig)

    /** The app's mock host setting may send the planes host elsewhere. */
    @Provides
    @Singleton
    fun planesRepository(hostsConfig: HostsConfig, okHttpClient: OkHttpClient): PlanesRepository =
        PlanesRepository(PlanesServiceFactory.getService(okHttpClient, hostsConfig.planesHost))

    @Provides
    @Singleton
    fun clientBadgesRepository(): ClientBadgesRepository = ClientBadgesRepository()

    @Provides
    @Singleton
    fun badgesRepository(okHttpClient: OkHttpClient): BadgesRepository = BadgesRepository(okHttpClient)

    /**
     * Receives both badge sources, the client-side one built with no inputs and the network one on
     * the shared client, together with the search data repository. All three are singletons, so
     * every user of the interactor sees the same ones.
     */
    @Provides
    @Singleton
    fun badgesInteractor(
        clientBadgesRepository: ClientBadgesRepository,
        badgesRepository: BadgesRepository,
        searchDataRepository: SearchDataRepository,
    ): BadgesInteractor = BadgesInteractor(clientBadgesRepository, badgesRepository, searchDataRepository)

    /** The places service, sent elsewhere by the mock host setting (MockHostParams) when it is on. */
    @Provides
    @Singleton
    fun placesRepository(okHttpClient: OkHttpClient): PlacesRepository =
        PlacesRepository(PlacesApi.getPlacesService(okHttpClient.newBuilder()))

    /**
     * The blocking wrapper receives the one PlacesRepository instance, so both types reach the
     * same places service.
     */
    @Provides
    @Singleton
    fun blockingPlacesRepository(placesRepository: PlacesRepository): BlockingPlacesRepository =
        BlockingPlacesRepository(placesRepository)

    @Provides
    @Singleton
    fun currenciesRepository(appPreferences: AppPreferences): CurrenciesRepository = CurrenciesRepository(appPreferences)

    /** The rates the search results bring (the search keeps them up to date). */
    @Provides
    @Singleton
    fun currencyRatesRepository(): CurrencyRatesRepository = CurrencyRatesRepository()

    /**
     * Both inputs are singletons, so every holder of the converter uses the same currencies and
     * rates objects. Rates set on CurrencyRatesRepository are seen by this converter without
     * rebuilding it.
     */
    @Provides
    @Singleton
    fun priceCurrencyConverter(
        currenciesRepository: CurrenciesRepository,
        currencyRatesRepository: CurrencyRatesRepository,
    ): CurrencyPriceConverter = CurrencyPriceConverter(currenciesRepository, currencyRatesRepository)

    /** A/B test states from Firebase's remote config. */
    @Provides
    @Singleton
    @Firebase
    fun firebaseAbTestsRepository(appBuildInfo: AppBuildInfo): AbTestRepository =
        RemoteConfigAbTestRepository(FirebaseRemoteConfig, appBuildInfo.appType)

    /** A/B test states from the app's own (flag) remote config, the one fetched beside Firebase's. */
    @Provides
    @Singleton
    fun abTestRepository(appBuildInfo: AppBuildInfo): AbTestRepository =
        RemoteConfigAbTestRepository(StubRemoteConfig, appBuildInfo.appType)

    @Provides
    @Singleton
    fun statisticsMapper(): StatisticsMapper = StatisticsMapper()

    @Provides
    @Singleton
    fun resultsStatsPersistentData(): ResultsStatsPersistentData = ResultsStatsPersistentData()

    /**
     * The places repository is assigned by property right after construction, inside also, so it
     * is set before Dagger hands the object to any dependant. Being a singleton, the object is
     * wired this way only once.
     */
    @Provides
    @Singleton
    fun searchParamsRepositoryV1Impl(blockingPlacesRepository: BlockingPlacesRepository): SearchParamsRepositoryV1Impl =
        SearchParamsRepositoryV1Impl().also { it.blockingPlacesRepository = blockingPlacesRepository }

    /**
     * An unscoped alias for the singleton above. Callers of the interface and callers of the
     * concrete type, such as searchMetricsRepository, get the same object.
     */
    @Provides
    fun searchParamsRepository(repository: SearchParamsRepositoryV1Impl): SearchParamsRepository = repository

    /**
     * The layover checker is created here and handed to the singleton, so it is built once per
     * component and not exposed as a binding of its own.
     */
    @Provides
    @Singleton
    fun searchMetricsRepository(
        blockingPlacesRepository: BlockingPlacesRepository,
        searchParamsRepository: SearchParamsRepositoryV1Impl,
    ): SearchMetricsRepository = SearchMetricsRepository(
        cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker(blockingPlacesRepository),
        searchParamsRepository,
    )

    @Provides
    @Singleton
    fun statsPrefsRepository(preferences: SharedPreferences): StatsPrefsRepository = StatsPrefsRepository(preferences)

    /** The brand-ticket advert; this build shows no adverts (the app's stub provider brings none). */
    @Provides
    @Singleton
    fun brandTicketRepository(
        okHttpClient: OkHttpClient,
        searchDataRepository: SearchDataRepository,
        searchParamsRepository: SearchParamsRepository,
        blockingPlacesRepository: BlockingPlacesRepository,
    ): BrandTicketRepository = BrandTicketRepository(
        FlightsAdvertisementProvider(StubAdvertisementProvider),
        okHttpClient,
        RxSchedulers(),
        searchDataRepository,
        searchParamsRepository,
        BrandTicketTargetingParamsFactory(blockingPlacesRepository),
    )

    /**
     * Takes both AbTestRepository bindings. Only the Firebase qualifier on the first parameter
     * makes Dagger supply the FirebaseRemoteConfig-backed one there and the
     * StubRemoteConfig-backed one in the second parameter.
     */
    @Provides
    @Singleton
    fun searchStatistics(
        deviceDataProvider: DeviceDataProvider,
        statisticsMapper: StatisticsMapper,
        statisticsTracker: StatisticsTracker,
        searchMetricsRepository: SearchMetricsRepository,
        @Firebase firebaseAbTestRepository: AbTestRepository,
        abTestRepository: AbTestRepository,
        currenciesRepository: CurrenciesRepository,
        currencyPriceConverter: CurrencyPriceConverter,
    ): SearchStatistics = SearchStatistics(
        deviceDataProvider,
        statisticsMapper,
        statisticsTracker,
        searchMetricsRepository,
        firebaseAbTestRepository,
        abTestRepository,
        currenciesRepository,
        currencyPriceConverter,
    )

    /**
     * SortFactory and SubscriptionsDBHandler are not provided in this module, so they come from
     * another module of the component or from injectable constructors. The arguments are passed in
     * the same order as the parameter list.
     */
    @Provides
    @Singleton
    fun searchStatisticsInteractor(
        badgesInteractor: BadgesInteractor,
        brandTicketRepository: BrandTicketRepository,
        deviceDataProvider: DeviceDataProvider,
        planesRepository: PlanesRepository,
        resultsStatsPersistentData: ResultsStatsPersistentData,
        searchDataRepository: SearchDataRepository,
        searchMetricsRepository: SearchMetricsRepository,
        searchStatistics: SearchStatistics,
        sortFactory: SortFactory,
        statsPrefsRepository: StatsPrefsRepository,
        subscriptionsDBHandler: SubscriptionsDBHandler,
    ): SearchStatisticsInteractor = SearchStatisticsInteractor(
        badgesInteractor,
        brandTicketRepository,
        deviceDataProvider,
        planesRepository,
        resultsStatsPersistentData,
        searchDataRepository,
        searchMetricsRepository,
        searchStatistics,
        sortFactory,
        statsPrefsRepository,
        subscriptionsDBHandler,
    )

    /**
     * Receives the one SearchStatistics instance, so this interactor and
     * searchStatisticsInteractor report through the same object.
     */
    @Provides
    @Singleton
    fun firstTicketsStatisticsInteractor(searchStatistics: SearchStatistics): FirstTicketsStatisticsInteractor =
        FirstTicketsStatisticsInteractor(searchStatistics)

    /** The offer's agency link, from the clicks of the search service (the flight engine host). */
    @Provides
    @Singleton
    fun buyRepository(
        cyvatixDbManager: CyvatixDbManager,
        hostsConfig: HostsConfig,
        okHttpClient: OkHttpClient,
        brandTicketRepository: BrandTicketRepository,
        deviceDataProvider: DeviceDataProvider,
    ): BuyRepository = BuyRepository(
        BaseRetrofitBuilder.create(okHttpClient).addConverterFactory(GsonConverterFactory.create())
            .baseUrl(hostsConfig.flightEngineHost).build().create(BuyApi::class.java),
        BrandTicketUtmParamsProvider(brandTicketRepository),
        cyvatixDbManager,
        deviceDataProvider,
    )

    /**
     * Unscoped, so each request builds a new v1 use case together with its own
     * FilterTicketsByAirportUseCase. Both are built over the same search data repository.
     */
    @Provides
    fun countDeltaBetweenOneAirportAndMetropolianUseCase(
        searchDataRepository: SearchDataRepository,
        searchParamsRepository: SearchParamsRepository,
    ): cyvatix.flights.search.filters.domain.CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase =
        cyvatix.flights.search.filters.domain.v1.CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase(
            searchDataRepository,
            cyvatix.flights.search.filters.domain.v1.FilterTicketsByAirportUseCase(searchDataRepository, searchParamsRepository),
        )

    /**
     * A singleton with no inputs, so every holder shares the same FiltersStatsPersistentData
     * instance for as long as the component lives.
     */
    @Provides
    @Singleton
    fun filtersStatsPersistentData(): ru.cyvatix.statistics.data.FiltersStatsPersistentData =
        ru.cyvatix.statistics.data.FiltersStatsPersistentData()

    /** The passenger documents kept in the app's database. */
    @Provides
    @Singleton
    fun documentsRepository(cyvatixDbManager: CyvatixDbManager): ru.cyvatix.repositories.documents.DocumentsRepository =
        ru.cyvatix.repositories.documents.DocumentsRepository(cyvatixDbManager)

    /** The search form's calendar picker: a new one for each calendar screen. */
    @Provides
    fun calendarPickerInteractor(
        preferences: SharedPreferences,
        okHttpClient: OkHttpClient,
        blockingPlacesRepository: BlockingPlacesRepository,
        appBuildInfo: AppBuildInfo,
    ): ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor =
        ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor(
            preferences,
            ru.cyvatix.repositories.minprices.MinPricesRepository(ru.cyvatix.api.minprices.MinPricesServiceFactory.getService(okHttpClient)),
            ru.cyvatix.repositories.searching.params.SearchParamsStorage(preferences, com.google.gson.Gson()),
            blockingPlacesRepository,
            appBuildInfo,
        )

    /** The app's one router (TravelApp's), with the activity it acts on attached. */
    @Provides
    fun appRouter(application: Application): cyvatix.common.navigation.AppRouter = (application as com.travelpayouts.travel.sdk.TravelApp).appRouter

    /** The search form's multi-city page: a new one for each form, as it keeps the form's legs while it edits them. */
    @Provides
    fun openJawSearchFormInteractor(
        preferences: SharedPreferences,
        searchDashboard: ru.cyvatix.search.SearchDashboard,
    ): ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor =
        ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor(
            ru.cyvatix.repositories.searching.params.SearchParamsStorage(preferences, com.google.gson.Gson()),
            ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator(),
            preferences,
            searchDashboard,
        )

    /** The countries to pick a nationality from (read once from the assets, then kept). */
    @Provides
    @Singleton
    fun countryRepository(application: Application): ru.cyvatix.repositories.countries.CountryRepository =
        ru.cyvatix.repositories.countries.CountryRepository(application.assets)

    /** The first names that tell a passenger's gender (read from the assets by its init). */
    @Provides
    @Singleton
    fun namesRepository(application: Application): ru.cyvatix.repositories.documents.NamesRepository =
        ru.cyvatix.repositories.documents.NamesRepository(application)

    /** The signed-in user's account on the account service (host string profile_service_host). */
    @Provides
    fun profileRepository(application: Application, okHttpClient: OkHttpClient): ru.cyvatix.repositories.profile.ProfileRepository =
        ru.cyvatix.repositories.profile.ProfileRepository(
            ru.cyvatix.api.profile.ProfileServiceFactory.getService(okHttpClient, application.getString(R.string.profile_service_host))
        )

    /** TravelApp's one holder, which keeps the activities' navigators across their recreation. */
    @Provides
    fun navigatorHolder(application: Application): cyvatix.common.navigation.NavigatorHolder =
        (application as com.travelpayouts.travel.sdk.TravelApp).navigatorHolder

    /** The feature flags as the remote config sets them. */
    @Provides
    fun featureFlagsRepository(): com.ixdelia.core.featureflags.FeatureFlagsRepository =
        com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig)

    /**
     * Unscoped, so each request makes a new AppAccessRepository over the shared client and its
     * interceptor.
     */
    @Provides
    fun appAccessRepository(okHttpClient: OkHttpClient): ru.cyvatix.api.AppAccessRepository =
        ru.cyvatix.api.AppAccessRepository(okHttpClient)
}
