/*
 * Assembles the v1 search stack on the app graph and the dashboard over it. Filter creation is one
 * singleton CreateAndSaveFiltersUseCase, built from v1 filter-domain use cases that share one
 * airport filter, and both InitFiltersUseCase and UpdateFiltersUseCase delegate to it.
 * SearchManager is built once, from graph objects such as those filter use cases plus many objects
 * constructed inline for it alone: network interceptors, result and start handlers, and the badge
 * marker. SearchDashboard then joins that manager with the v2 engine's use cases. Providers marked
 * @Singleton give one instance per component, and the others build a new object on every
 * injection.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import com.travelpayouts.travel.sdk.TravelApp
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.currencies.CurrencyRatesRepository
import cyvatix.common.locale.LocaleRepository
import cyvatix.common.network.BaseRetrofitBuilder
import cyvatix.common.performance.LogPerformanceTracker
import cyvatix.common.preferences.AppPreferences
import cyvatix.common.priceutils.PassengerPriceCalculator
import cyvatix.common.statistics.appsflyer.AppsFlyerImpl
import cyvatix.flights.search.engine.service.interceptor.ConnectionErrorInterceptor
import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.data.FiltersRepositoryImpl
import cyvatix.flights.search.filters.domain.CreateAndSaveFiltersUseCase
import cyvatix.flights.search.filters.domain.CreateAndSaveFiltersUseCaseImpl
import cyvatix.flights.search.filters.domain.HasFilteredTicketsByAirportIataUseCase
import cyvatix.flights.search.filters.domain.InitFiltersUseCase
import cyvatix.flights.search.filters.domain.UpdateFiltersUseCase
import cyvatix.flights.search.filters.domain.presets.AddFilterPresetUseCase
import cyvatix.flights.search.filters.domain.presets.ClearFilterPresetsUseCase
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase
import cyvatix.flights.search.filters.domain.v1.CountTicketsUseCase
import cyvatix.flights.search.filters.domain.v1.CreateHeadFilterUseCase
import cyvatix.flights.search.filters.domain.v1.FilterTicketsByAirportUseCase
import cyvatix.flights.search.gatesdowngrade.v2.mapper.DowngradeOptionsMapper
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import cyvatix.flights.search.layovers.checkers.LongLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import cyvatix.flights.search.layovers.checkers.VisaRequiredLayoverChecker
import cyvatix.flights.search.engine.usecase.interaction.CancelAllSearchesUseCase
import cyvatix.flights.search.engine.usecase.interaction.CancelSearchUseCase
import cyvatix.flights.search.engine.usecase.interaction.GetLastStartedSearchSignUseCase
import cyvatix.flights.search.engine.usecase.interaction.RecycleAllSearchesUseCase
import cyvatix.flights.search.engine.usecase.interaction.RecycleSearchUseCase
import cyvatix.flights.search.engine.usecase.interaction.StartSearchUseCase
import cyvatix.flights.search.engine.usecase.status.GetSearchStatusUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import ru.cyvatix.BusProvider
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.api.AppsflyerHeaderInterceptor
import ru.cyvatix.api.AsDns
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.api.JwtHeaderInterceptor
import ru.cyvatix.api.authorization.UnauthorizedInterceptor
import ru.cyvatix.api.minprices.MinPricesServiceFactory
import ru.cyvatix.api.mobileintelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobileintelligence.MobileIntelligenceRepository
import ru.cyvatix.base.R
import ru.cyvatix.core.CyvatixSDK
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.networkmock.MockHostInterceptor
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader
import ru.cyvatix.repositories.pricecalendar.PriceChartRepository
import ru.cyvatix.repositories.pricecalendar.mapper.PriceChartDataMapper
import ru.cyvatix.repositories.results.badges.BadgesRepository
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl
import ru.cyvatix.repositories.searching.params.SearchParamsStorage
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.screen.ticket.adapter.v1.downgrade.GetOfferSelectionRuleUseCase
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchManager
import ru.cyvatix.search.SearchResultsHandler
import ru.cyvatix.search.SearchStartHandler
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.search.badges.TicketBadgeMarker
import ru.cyvatix.search.badges.sightseeing.CreateSightseeingBadgeUseCase
import ru.cyvatix.search.badges.sightseeing.SightseeingBadgeAvailabilityCriteria
import ru.cyvatix.search.searchsource.SearchSourceStore
import ru.cyvatix.search.stats.FirstTicketsStatisticsInteractor
import ru.cyvatix.search.stats.SearchStatisticsInteractor
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * The v1 search (SearchManager over the v1 client, its filters made by the v1 filter domain) and the
 * dashboard that sends a search to it or to the v2 engine.
 */
@Module
class SearchManagerModule {

    /**
     * One Retrofit client for the mobile intelligence API, consumed by CreateHeadFilterUseCase in
     * createAndSaveFiltersUseCase. It is built over the graph's OkHttpClient, parses JSON with
     * Gson and takes its base URL from the mobile_intelligence_host string resource; Retrofit's
     * build() throws if that URL does not end in a slash.
     */
    @Provides
    @Singleton
    fun mobileIntelligenceRepository(application: Application, okHttpClient: OkHttpClient): MobileIntelligenceRepository =
        MobileIntelligenceRepository(
            BaseRetrofitBuilder.create(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(application.getString(R.string.mobile_intelligence_host))
                .build()
                .create(MobileIntelligenceApi.Service::class.java)
        )

    /**
     * A singleton, so the filter creation below and any other injection read baggage info through
     * this same instance over SearchDataRepository.
     */
    @Provides
    @Singleton
    fun baggageInfoRepository(searchDataRepository: SearchDataRepository): BaggageInfoRepository =
        BaggageInfoRepository(searchDataRepository)

    /**
     * Built once and shared by both filter providers below. It asks for the concrete
     * SearchParamsRepositoryV1Impl and FiltersRepositoryImpl, so the graph must bind those classes
     * themselves, not only their interfaces. SearchManager is given FiltersRepository instead, and
     * whether both resolve to one object depends on how those bindings are scoped.
     */
    @Provides
    @Singleton
    fun createAndSaveFiltersUseCase(
        searchParamsRepository: SearchParamsRepositoryV1Impl,
        mobileIntelligenceRepository: MobileIntelligenceRepository,
        planesRepository: PlanesRepository,
        blockingPlacesRepository: BlockingPlacesRepository,
        getFilterPresets: GetFilterPresetsUseCase,
        baggageInfoRepository: BaggageInfoRepository,
        searchDataRepository: SearchDataRepository,
        filtersRepository: FiltersRepositoryImpl,
    ): CreateAndSaveFiltersUseCase {
        // A single airport filter, reused by the head filter, the has-filtered check and the
        // ticket counter, so all three filter tickets by airport the same way.
        val filterTicketsByAirport = FilterTicketsByAirportUseCase(searchDataRepository, searchParamsRepository)
        // searchParamsRepository fills two constructor slots, so both roles read the same v1
        // params. The visa and sightseeing checkers and the LocaleRepository are new objects
        // private to this use case, separate from the sightseeing checker built in searchManager.
        val createHeadFilter = CreateHeadFilterUseCase(
            searchParamsRepository,
            mobileIntelligenceRepository,
            planesRepository,
            VisaRequiredLayoverChecker(blockingPlacesRepository),
            SightseeingLayoverChecker(blockingPlacesRepository),
            getFilterPresets,
            baggageInfoRepository,
            LocaleRepository(),
            searchParamsRepository,
            searchDataRepository,
            filterTicketsByAirport,
        )
        // The has-filtered check is a lambda that runs the airport filter again on each call and
        // answers true when it yields any ticket; an empty result gives false, and nothing is
        // cached between calls.
        return CreateAndSaveFiltersUseCaseImpl(
            createHeadFilter,
            HasFilteredTicketsByAirportIataUseCase { filterTicketsByAirport().isNotEmpty() },
            searchParamsRepository,
            filtersRepository,
            CountTicketsUseCase(searchDataRepository, filterTicketsByAirport),
        )
    }

    /** A search's filters are made anew from its data at its start and on each of its results. */
    @Provides
    fun initFiltersUseCase(createAndSaveFilters: CreateAndSaveFiltersUseCase): InitFiltersUseCase =
        InitFiltersUseCase(createAndSaveFilters::invoke)

    /**
     * Unscoped, so each injection gets a new wrapper. The bound reference
     * createAndSaveFilters::invoke still points at the one singleton, so updating filters runs the
     * very code that initFiltersUseCase runs.
     */
    @Provides
    fun updateFiltersUseCase(createAndSaveFilters: CreateAndSaveFiltersUseCase): UpdateFiltersUseCase =
        UpdateFiltersUseCase(createAndSaveFilters::invoke)

    @Provides
    @Singleton
    fun searchManager(
        application: Application,
        cyvatixDbManager: CyvatixDbManager,
        preferences: SharedPreferences,
        appPreferences: AppPreferences,
        devSettings: DevSettings,
        appBuildInfo: AppBuildInfo,
        hostsConfig: HostsConfig,
        okHttpClient: OkHttpClient,
        searchDataRepository: SearchDataRepository,
        searchMetricsRepository: SearchMetricsRepository,
        filtersRepository: FiltersRepository,
        initFiltersUseCase: InitFiltersUseCase,
        updateFiltersUseCase: UpdateFiltersUseCase,
        addFilterPresetUseCase: AddFilterPresetUseCase,
        clearFilterPresetsUseCase: ClearFilterPresetsUseCase,
        subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
        statsPrefsRepository: StatsPrefsRepository,
        currencyRatesRepository: CurrencyRatesRepository,
        searchParamsRepository: SearchParamsRepositoryV1Impl,
        statsInteractor: SearchStatisticsInteractor,
        asAppStatistics: AsAppStatistics,
        blockingPlacesRepository: BlockingPlacesRepository,
        @Firebase firebaseRemoteConfigRepository: AsRemoteConfigRepository,
        remoteConfigRepository: AsRemoteConfigRepository,
        @Firebase firebaseAbTestRepository: AbTestRepository,
        abTestRepository: AbTestRepository,
        clientBadgesRepository: ClientBadgesRepository,
        badgesInteractor: BadgesInteractor,
        badgesRepository: BadgesRepository,
        firstTicketsStatisticsInteractor: FirstTicketsStatisticsInteractor,
    ): SearchManager {
        // Built over the injected BlockingPlacesRepository and handed only to TicketBadgeMarker;
        // it is a different instance from the checker inside createAndSaveFiltersUseCase.
        val sightseeingLayoverChecker = SightseeingLayoverChecker(blockingPlacesRepository)
        // CyvatixSDK gets the same client type and referrer that SearchEngineModule gives the v2
        // engine, so both search paths identify the app alike. searchParamsRepository is passed in
        // two positions. The cast of application to TravelApp throws ClassCastException if the
        // Application is any other class.
        return SearchManager(
            CyvatixSDK(clientType = "android", referrer = appBuildInfo.launchMainScheme),
            preferences,
            devSettings,
            searchDataRepository,
            searchMetricsRepository,
            filtersRepository,
            initFiltersUseCase,
            updateFiltersUseCase,
            addFilterPresetUseCase,
            clearFilterPresetsUseCase,
            SearchParamsStorage(preferences, Gson()),
            subscriptionsUpdateRepository,
            SearchStartHandler(preferences),
            HistoryRepository(cyvatixDbManager.historyDao),
            JwtHeaderInterceptor(preferences),
            UnauthorizedInterceptor(preferences),
            AppsflyerHeaderInterceptor(AppsFlyerImpl(application)),
            HttpLoggingInterceptor { Timber.tag("Search").d(it) }.setLevel(
                when {
                    // The level is fixed when this singleton is built. A non-debug build logs
                    // nothing, whatever the dev setting says. A debug build logs full bodies when
                    // showBodyInNetworkLogs is on and only request and response lines otherwise,
                    // so debug with the toggle off gives BASIC. Flipping the toggle later does not
                    // change this interceptor.
                    !appBuildInfo.debug -> HttpLoggingInterceptor.Level.NONE
                    devSettings.showBodyInNetworkLogs.get() -> HttpLoggingInterceptor.Level.BODY
                    else -> HttpLoggingInterceptor.Level.BASIC
                }
            ),
            AsDns(),
            // The app's mock host setting sends the search to another host, bypassing its DNS name.
            MockHostInterceptor(),
            ConnectionErrorInterceptor(),
            statsPrefsRepository,
            currencyRatesRepository,
            BusProvider.getInstance(),
            SearchInfo(),
            searchParamsRepository,
            statsInteractor,
            SearchResultsHandler(
                appBuildInfo, application, appPreferences, asAppStatistics, searchDataRepository, searchParamsRepository,
                PriceChartLoader(
                    PassengerPriceCalculator(appPreferences),
                    PriceChartRepository(MinPricesServiceFactory.getService(okHttpClient), PriceChartDataMapper()),
                ),
            ),
            (application as TravelApp).appRouter,
            TicketBadgeMarker(
                blockingPlacesRepository,
                firebaseRemoteConfigRepository,
                ConvenientLayoverChecker(OvernightLayoverChecker(), AirportChangeLayoverChecker(), ShortLayoverChecker(), LongLayoverChecker()),
                sightseeingLayoverChecker,
                SightseeingBadgeAvailabilityCriteria(),
                appBuildInfo,
                firebaseAbTestRepository,
                searchParamsRepository,
                searchMetricsRepository,
                clientBadgesRepository,
                CreateSightseeingBadgeUseCase(blockingPlacesRepository),
            ),
            badgesInteractor,
            badgesRepository,
            appBuildInfo,
            hostsConfig,
            LogPerformanceTracker(),
            RxSchedulers(),
            SearchSourceStore(),
            abTestRepository,
            GetOfferSelectionRuleUseCase(remoteConfigRepository, DowngradeOptionsMapper()),
            firstTicketsStatisticsInteractor,
            searchParamsRepository,
        )
    }

    /**
     * One dashboard per component, joining the v1 SearchManager with the v2 engine's use cases for
     * starting, cancelling, observing, recycling and reading the last started search. Being a
     * singleton, it is built with these use-case objects once; SearchEngineModule's
     * searchRepository binding is what lets them reach the engine's current repository after a
     * host change.
     */
    @Provides
    @Singleton
    fun searchDashboard(
        searchManager: SearchManager,
        cancelAllSearchesUseCase: CancelAllSearchesUseCase,
        startSearch: StartSearchUseCase,
        cancelSearch: CancelSearchUseCase,
        observeSearchStatus: ObserveSearchStatusUseCase,
        getSearchStatus: GetSearchStatusUseCase,
        recycleSearch: RecycleSearchUseCase,
        recycleAllSearchesUseCase: RecycleAllSearchesUseCase,
        getLastStartedSearchSign: GetLastStartedSearchSignUseCase,
    ): SearchDashboard = SearchDashboard(
        searchManager, cancelAllSearchesUseCase, startSearch, cancelSearch, observeSearchStatus, getSearchStatus,
        recycleSearch, recycleAllSearchesUseCase, getLastStartedSearchSign,
    )

    /**
     * Unscoped: each injection builds a new HistoryRepository over cyvatixDbManager.historyDao,
     * and none of them is the one searchManager builds for itself.
     */
    @Provides
    fun historyRepository(cyvatixDbManager: CyvatixDbManager): HistoryRepository = HistoryRepository(cyvatixDbManager.historyDao)
}
