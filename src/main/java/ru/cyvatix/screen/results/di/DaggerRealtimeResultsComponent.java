/*
 * Assembles, with Dagger providers, every object the realtime results presenter depends on, and
 * hands that presenter out through getPresenter. The private constructor fills one Provider field
 * per binding in two passes, initialize and then initialize2. Each assignment receives Provider
 * fields set earlier, so the order of assignments follows the dependency order. Bindings owned by
 * the parent graph come through small nested adapters that call an AppComponent accessor on every
 * get. Local bindings use factory classes that build a new object per get unless wrapped in
 * DoubleCheck or SingleCheck. The Builder requires an AppComponent, takes an optional
 * CachedResultsInfo and creates a new ResultsModule on each build.
 */
package ru.cyvatix.screen.results.di;

import cyvatix.common.currencies.CurrenciesRepository;
import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceTracker;
import cyvatix.common.places.service.repository.PlacesRepository;
import cyvatix.common.preferences.AppPreferences;
import cyvatix.common.priceutils.CurrencyPriceConverter;
import cyvatix.common.priceutils.PassengerPriceCalculator;
import cyvatix.common.priceutils.PassengerPriceCalculator_Factory;
import cyvatix.common.priceutils.PriceFormatter;
import cyvatix.common.statistics.api.StatisticsTracker;
import cyvatix.flights.search.bannerconfiguration.api.GetBannerConfigurationUseCase;
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository;
import cyvatix.flights.search.engine.usecase.interaction.GetLastStartedSearchSignUseCase;
import cyvatix.flights.search.engine.usecase.interaction.GetLastStartedSearchSignUseCase_Factory;
import cyvatix.flights.search.filters.data.FilterPresetsRepository;
import cyvatix.flights.search.filters.data.FiltersRepository;
import cyvatix.flights.search.filters.domain.CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase;
import cyvatix.flights.search.filters.domain.SwapMetropolisFiltersUseCase;
import cyvatix.flights.search.filters.domain.presets.ClearFilterPresetsUseCase;
import cyvatix.flights.search.filters.domain.presets.ClearFilterPresetsUseCase_Factory;
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase;
import cyvatix.flights.search.filters.domain.presets.GetFilterPresetsUseCase_Factory;
import cyvatix.flights.search.filters.domain.presets.HasFilterPresetsUseCase;
import cyvatix.flights.search.filters.domain.presets.HasFilterPresetsUseCase_Factory;
import cyvatix.flights.search.filters.presentation.GlobalFiltersRouter;
import cyvatix.flights.search.informer.data.repository.EmergencyInformerRepository;
import cyvatix.flights.search.informer.domain.EmergencyInformerStatistics;
import cyvatix.flights.search.informer.domain.EmergencyInformerStatistics_Factory;
import cyvatix.flights.search.informer.domain.interactor.EmergencyInformerInteractor;
import cyvatix.flights.search.informer.domain.interactor.EmergencyInformerInteractor_Factory;
import cyvatix.flights.search.informer.domain.interactor.EmergencyInformerStatisticsInteractor;
import cyvatix.flights.search.informer.domain.interactor.EmergencyInformerStatisticsInteractor_Factory;
import cyvatix.flights.search.informer.presentation.EmergencyInformerModelBuilder;
import cyvatix.flights.search.informer.presentation.EmergencyInformerModelBuilder_Factory;
import cyvatix.flights.search.informer.presentation.EmergencyInformerModelProvider_Factory;
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker;
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker;
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker;
import cyvatix.flights.search.results.presentation.mapper.BadgeViewStateProvider;
import cyvatix.flights.search.results.presentation.mapper.BadgeViewStateProvider_Factory;
import cyvatix.flights.search.sorttickets.data.SortingTypeRepository;
import cyvatix.profile.auth.api.AuthRouter;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.ads.brandticket.BrandTicketBuyInfoFactory;
import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.hotels.GetHotelCitySearchParametersUseCase;
import ru.cyvatix.hotels.GetHotelCitySearchParametersUseCase_Factory;
import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.network.NetworkErrorStringComposer_Factory;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository;
import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.documents.DocumentsRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.results.SearchResultsRepository;
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.params.SearchParamsRepository;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor_Factory;
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository;
import ru.cyvatix.screen.filters.statistics.FiltersStatistics;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor_Factory;
import ru.cyvatix.screen.filters.statistics.FiltersStatistics_Factory;
import ru.cyvatix.screen.purchasebrowser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchasebrowser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.purchasebrowser.statistics.BrowserStatisticsInteractor_Factory;
import ru.cyvatix.screen.purchasebrowser.statistics.BrowserStatistics_Factory;
import ru.cyvatix.screen.results.ResultsInteractor;
import ru.cyvatix.screen.results.ResultsInteractor_Factory;
import ru.cyvatix.screen.results.ResultsRouter;
import ru.cyvatix.screen.results.ResultsRouter_Factory;
import ru.cyvatix.screen.results.SubscriptionManageDelegate;
import ru.cyvatix.screen.results.SubscriptionManageDelegate_Factory;
import ru.cyvatix.screen.results.SubscriptionManageInteractor;
import ru.cyvatix.screen.results.SubscriptionManageInteractor_Factory;
import ru.cyvatix.screen.results.domain.CreateDisplayPriceStringInteractor;
import ru.cyvatix.screen.results.domain.CreateDisplayPriceStringInteractor_Factory;
import ru.cyvatix.screen.results.domain.DirectFlightsDataInteractor;
import ru.cyvatix.screen.results.domain.DirectFlightsDataInteractor_Factory;
import ru.cyvatix.screen.results.domain.EnableDirectFlightsFilterInteractor;
import ru.cyvatix.screen.results.domain.EnableDirectFlightsFilterInteractor_Factory;
import ru.cyvatix.screen.results.domain.EnableSightseeingFilterInteractor;
import ru.cyvatix.screen.results.domain.EnableSightseeingFilterInteractor_Factory;
import ru.cyvatix.screen.results.domain.GetSelectedTicketInteractor;
import ru.cyvatix.screen.results.domain.GetSelectedTicketInteractor_Factory;
import ru.cyvatix.screen.results.domain.GetTicketInteractor;
import ru.cyvatix.screen.results.domain.HasSelectedTicketInteractor;
import ru.cyvatix.screen.results.domain.HasSelectedTicketInteractor_Factory;
import ru.cyvatix.screen.results.domain.IsAnyFilterEnabledInteractor;
import ru.cyvatix.screen.results.domain.IsAnyFilterEnabledInteractor_Factory;
import ru.cyvatix.screen.results.domain.IsDeviceOnlineInteractor;
import ru.cyvatix.screen.results.domain.IsDeviceOnlineInteractor_Factory;
import ru.cyvatix.screen.results.domain.IsDirectFilterEnabledInteractor;
import ru.cyvatix.screen.results.domain.IsDirectFilterEnabledInteractor_Factory;
import ru.cyvatix.screen.results.domain.IsPriceCalendarAvailableInteractor;
import ru.cyvatix.screen.results.domain.IsPriceCalendarAvailableInteractor_Factory;
import ru.cyvatix.screen.results.domain.ResetFiltersInteractor;
import ru.cyvatix.screen.results.domain.ResetFiltersInteractor_Factory;
import ru.cyvatix.screen.results.domain.ResetSortTypeInteractor;
import ru.cyvatix.screen.results.domain.ResetSortTypeInteractor_Factory;
import ru.cyvatix.screen.results.domain.SearchResultsExpirationInteractor;
import ru.cyvatix.screen.results.domain.SearchResultsExpirationInteractor_Factory;
import ru.cyvatix.screen.results.domain.SearchStartInteractor;
import ru.cyvatix.screen.results.domain.SearchStartInteractor_Factory;
import ru.cyvatix.screen.results.domain.SwapAirportFiltersInteractor;
import ru.cyvatix.screen.results.domain.SwapAirportFiltersInteractor_Factory;
import ru.cyvatix.screen.results.factory.CachedResultsInfo;
import ru.cyvatix.screen.results.presenter.RealtimeResultsPresenter;
import ru.cyvatix.screen.results.presenter.RealtimeResultsPresenter_Factory;
import ru.cyvatix.screen.results.stats.ResultsDirectTicketsStatistics;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor_Factory;
import ru.cyvatix.screen.results.stats.ResultsStatistics_Factory;
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor;
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor_Factory;
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider;
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider_Factory;
import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider_Factory;
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider_Factory;
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider_Factory;
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.ResultsSuggestionViewModelMapper;
import ru.cyvatix.screen.results.viewmodel.ResultsSuggestionViewModelMapper_Factory;
import ru.cyvatix.screen.results.viewmodel.builders.ResultsViewModelBuilder;
import ru.cyvatix.screen.results.viewmodel.builders.ResultsViewModelBuilder_Factory;
import ru.cyvatix.screen.results.viewmodel.builders.TicketsPlaceholdersBuilder;
import ru.cyvatix.screen.results.viewmodel.builders.TicketsPlaceholdersBuilder_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.AdvertTicketViewModelProvider;
import ru.cyvatix.screen.results.viewmodel.providers.AdvertTicketViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.AdvertViewModelProvider;
import ru.cyvatix.screen.results.viewmodel.providers.AdvertViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.BadgePlaceholderViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.DirectTicketsViewModelProvider;
import ru.cyvatix.screen.results.viewmodel.providers.MetropolisViewModelProvider;
import ru.cyvatix.screen.results.viewmodel.providers.MetropolisViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.SegmentViewStateProvider;
import ru.cyvatix.screen.results.viewmodel.providers.SegmentViewStateProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.SightseeingTicketsTipViewModelProvider;
import ru.cyvatix.screen.results.viewmodel.providers.SightseeingTicketsTipViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.SoftFiltersViewModelProvider;
import ru.cyvatix.screen.results.viewmodel.providers.SoftFiltersViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.TicketPlaceholderViewModelProvider_Factory;
import ru.cyvatix.screen.results.viewmodel.providers.TicketViewStateProvider;
import ru.cyvatix.screen.results.viewmodel.providers.TicketViewStateProvider_Factory;
import ru.cyvatix.screen.searching.SearchingStringBuilder;
import ru.cyvatix.screen.searching.SearchingStringBuilder_Factory;
import ru.cyvatix.screen.searching.ShouldUseBannerConfigUseCase;
import ru.cyvatix.screen.searching.ShouldUseBannerConfigUseCase_Factory;
import ru.cyvatix.screen.ticket.adapter.v1.baggage.BaggageMapper_Factory;
import ru.cyvatix.screen.ticket.adapter.v1.baggage.TicketBaggageMapper;
import ru.cyvatix.screen.ticket.adapter.v1.baggage.TicketBaggageMapper_Factory;
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesDataSource;
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesInteractor;
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesInteractor_Factory;
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesRepository;
import ru.cyvatix.screen.ticket.statistics.TicketInfoStatesRepository_Factory;
import ru.cyvatix.screen.ticket.statistics.TicketStatistics;
import ru.cyvatix.screen.ticket.statistics.TicketStatistics_Factory;
import ru.cyvatix.search.SearchDashboard;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.stats.SearchStatistics;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.search.stats.SearchStatisticsInteractor_Factory;
import ru.cyvatix.sort.domain.SortFactory;
import ru.cyvatix.sort.domain.SortFactory_Factory;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;
import ru.cyvatix.statistics.data.FiltersStatsPersistentData;
import ru.cyvatix.statistics.data.ResultsStatsPersistentData;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.PassengerPriceHintFormatter;
import ru.cyvatix.utils.PassengerPriceHintFormatter_Factory;

/**
 * Holds the graph for one built results component: a second build call produces separate Provider
 * objects and separate scoped instances. The Provider fields are public and not final. Reassigning
 * one after construction does not reach factories that already captured the old Provider object,
 * because each factory received that reference when it was created.
 */
@SuppressWarnings("unchecked")
public final class DaggerRealtimeResultsComponent implements RealtimeResultsComponent {
    /**
     * Read by SearchStartInteractor and by the presenter. Like every adapter-backed field, it
     * caches nothing, so each get goes back to AppComponent.eventBus() and returns whatever that
     * accessor returns at that moment.
     */
    public Provider<BusProvider> eventBusProvider;

    public Provider<AppRouter> appRouterProvider;

    /**
     * Handed as the same Provider object to ResultsInteractor, HasSelectedTicketInteractor,
     * SearchStartInteractor, GetSelectedTicketInteractor and the presenter, so all of them read
     * the dashboard through one AppComponent accessor.
     */
    public Provider<SearchDashboard> searchDashboardProvider;

    /**
     * Shared by BadgeViewStateProvider, TicketsPlaceholdersBuilder, PassengerPriceHintFormatter,
     * ResultsRouter, SearchingStringBuilder and the presenter; every string those objects resolve
     * comes through this one accessor.
     */
    public Provider<StringProvider> stringProvider;

    public Provider<FiltersRepository> filtersRepositoryProvider;

    /**
     * Feeds both the preset reader, GetFilterPresetsUseCase, and the preset clearer,
     * ClearFilterPresetsUseCase, which ResetFiltersInteractor uses. Reading and clearing presets
     * therefore go through the same AppComponent accessor.
     */
    public Provider<FilterPresetsRepository> getFilterPresetsRepositoryProvider;

    /**
     * Unscoped: each get builds a new GetFilterPresetsUseCase. HasFilterPresetsUseCase and
     * IsDirectFilterEnabledInteractor both take this Provider, so each of them gets its own use
     * case object over the same repository accessor.
     */
    public Provider<GetFilterPresetsUseCase> getFilterPresetsUseCaseProvider;

    public Provider<HasFilterPresetsUseCase> hasFilterPresetsUseCaseProvider;

    public Provider<SearchInfo> searchInfoProvider;

    /**
     * Passed to more than twenty factories in this graph, from the tip suggestion providers
     * through ResultsInteractor and ResultsRouter to the presenter, so almost every results object
     * reads search parameters from whatever AppComponent.searchParamsRepository() returns.
     */
    public Provider<SearchParamsRepository> searchParamsRepositoryProvider;

    /**
     * Used by SortFactory, SearchStatisticsInteractor, AdvertTicketViewModelProvider and
     * ResultsViewModelBuilder; the sorting, the statistics and the ticket view models all take
     * badges from this one accessor.
     */
    public Provider<BadgesInteractor> badgesInteractorProvider;

    public Provider<BrandTicketRepository> brandTicketRepositoryProvider;

    public Provider<DeviceDataProvider> deviceDataProvider;

    public Provider<PlanesRepository> planesRepositoryProvider;

    public Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider;

    public Provider<SearchDataRepository> searchDataRepositoryProvider;

    /**
     * Read by SearchStatisticsInteractor, AlternativeFlightInteractor, the cheaper dates, cheaper
     * routes and direct dates suggestion providers, SightseeingTicketsTipViewModelProvider and
     * ResultsViewModelBuilder.
     */
    public Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

    /**
     * Comes from the parent graph, unlike the local SearchStatisticsInteractor built on top of it;
     * it feeds both SearchStatisticsInteractor and BrowserStatistics.
     */
    public Provider<SearchStatistics> searchStatisticsProvider;

    /**
     * Unscoped and built only from the badges interactor: each new SearchStatisticsInteractor
     * receives a fresh SortFactory.
     */
    public Provider<SortFactory> sortFactoryProvider;

    public Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

    public Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

    /**
     * Eleven inputs, ten of them adapters onto AppComponent and one, sortFactoryProvider, local.
     * Its only consumer here is ResultsInteractor.
     */
    public Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider;

    public Provider<AlternativeDirectFlightsRepository> alternativeDirectFlightsRepositoryProvider;

    public Provider<AppBuildInfo> appBuildInfoProvider;

    public Provider<AppPreferences> appPreferencesProvider;

    public Provider<AlternativeFlightRepository> alternativeFlightsRepositoryProvider;

    /**
     * One of two AsRemoteConfigRepository providers, read through the
     * firebaseRemoteConfigRepository accessor. ResultsViewModelBuilder and
     * SubscriptionManageDelegate take this one, while ShouldUseBannerConfigUseCase takes
     * remoteConfigRepositoryProvider. Because both fields have the same type, swapping them in a
     * factory call would still compile.
     */
    public Provider<AsRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

    /**
     * Unscoped and built from AppPreferences alone. AlternativeFlightInteractor, the cheaper dates
     * and routes providers, ResultsSuggestionViewModelMapper, CreateDisplayPriceStringInteractor
     * and ResultsRouter each receive their own PassengerPriceCalculator from it.
     */
    public Provider<PassengerPriceCalculator> passengerPriceCalculatorProvider;

    /**
     * Unscoped: the cheaper dates and cheaper routes providers and ResultsRouter each receive
     * separate AlternativeFlightInteractor objects, so whatever an instance holds in its own
     * fields is not shared between them.
     */
    public Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider;

    public Provider<CheaperDatesSuggestionProvider> cheaperDatesSuggestionProvider;

    public Provider<CheaperRoutesSuggestionProvider> cheaperRoutesSuggestionProvider;

    public Provider<DirectDatesSuggestionProvider> directDatesSuggestionProvider;

    /**
     * Used by HotelsSearchSuggestionProvider, ResultsSuggestionViewModelMapper,
     * SegmentViewStateProvider and ResultsRouter for place lookups.
     */
    public Provider<BlockingPlacesRepository> blockingPlacesRepositoryProvider;

    public Provider<HotelsSearchSuggestionProvider> hotelsSearchSuggestionProvider;

    /**
     * Joins the four suggestion providers above into one tip source; ResultsViewModelBuilder is
     * its only consumer here.
     */
    public Provider<HackedTipCardsProvider> hackedTipCardsProvider;

    public Provider<ResultsSuggestionViewModelMapper> resultsSuggestionViewModelMapperProvider;

    /**
     * Needs only StringProvider; its one consumer is TicketViewStateProvider, which gets a new
     * badge mapper each time it is built.
     */
    public Provider<BadgeViewStateProvider> badgeViewStateProvider;

    public Provider<AirportChangeLayoverChecker> airportChangeLayoverCheckerProvider;

    public Provider<OvernightLayoverChecker> overnightLayoverCheckerProvider;

    public Provider<ShortLayoverChecker> shortLayoverCheckerProvider;

    /**
     * Combines the three layover checkers from the parent graph with the blocking places
     * repository to build per-segment view state for TicketViewStateProvider.
     */
    public Provider<SegmentViewStateProvider> segmentViewStateProvider;

    public Provider<PriceFormatter> priceFormatterProvider;

    public Provider<CurrencyPriceConverter> priceCurrencyConverterProvider;

    /**
     * Builds display price strings from three parts: the parent graph's formatter and currency
     * converter plus a local PassengerPriceCalculator.
     */
    public Provider<CreateDisplayPriceStringInteractor> createDisplayPriceStringInteractorProvider;

    /**
     * Unscoped; AdvertTicketViewModelProvider and ResultsViewModelBuilder each get their own
     * TicketViewStateProvider, and with it their own badge, segment and price helpers.
     */
    public Provider<TicketViewStateProvider> ticketViewStateProvider;

    public Provider<AdvertTicketViewModelProvider> advertTicketViewModelProvider;

    public Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

    public Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

    /**
     * The second AsRemoteConfigRepository provider, read through the remoteConfigRepository
     * accessor; ShouldUseBannerConfigUseCase is its only consumer here.
     */
    public Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

    public Provider<ShouldUseBannerConfigUseCase> shouldUseBannerConfigUseCaseProvider;

    public Provider<AbTestRepository> firebaseAbTestsRepositoryProvider;

    public Provider<GetBannerConfigurationUseCase> getBannerConfigurationUseCaseProvider;

    /**
     * Banner view models depend on the media banner repository, the banner config decision, A/B
     * test data, build info and the banner configuration use case.
     */
    public Provider<AdvertViewModelProvider> advertViewModelProvider;

    public Provider<CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase> countDeltaBetweenOneAirportAndMetropolianUseCaseProvider;

    public Provider<MetropolisViewModelProvider> metropolisViewModelProvider;

    public Provider<SightseeingTicketsTipViewModelProvider> sightseeingTicketsTipViewModelProvider;

    public Provider<SoftFiltersViewModelProvider> softFiltersViewModelProvider;

    public Provider<ColorProvider> colorProvider;

    /**
     * Placeholder rows for the results list; its badge and ticket placeholder providers are
     * created inline and never stored in fields, so nothing else here can reach them.
     */
    public Provider<TicketsPlaceholdersBuilder> ticketsPlaceholdersBuilderProvider;

    public Provider<EmergencyInformerRepository> emergencyInformerRepositoryProvider;

    public Provider<EmergencyInformerInteractor> emergencyInformerInteractorProvider;

    public Provider<EmergencyInformerModelBuilder> emergencyInformerModelBuilderProvider;

    /**
     * Despite its name, this comes from the parent graph rather than from a local factory, so how
     * often a new instance is made is decided by AppComponent.
     */
    public Provider<DirectTicketsViewModelProvider> directTicketsViewModelProvider;

    /**
     * The largest view model builder here, with eighteen inputs; its only consumer is
     * ResultsInteractor.
     */
    public Provider<ResultsViewModelBuilder> resultsViewModelBuilderProvider;

    public Provider<SearchResultsRepository> searchResultsRepositoryProvider;

    public Provider<SortingTypeRepository> sortTypeRepositoryProvider;

    /**
     * Holds the CachedResultsInfo passed to the builder, which may be null; every get returns that
     * same value.
     */
    public Provider<CachedResultsInfo> cachedResultsInfoProvider;

    /**
     * Scoped with DoubleCheck: the presenter and SubscriptionManageDelegate both receive the same
     * ResultsInteractor instance of this component.
     */
    public Provider<ResultsInteractor> resultsInteractorProvider;

    public Provider<AsAppStatistics> asAppStatisticsProvider;

    public Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

    /**
     * Named for browser statistics but typed BuyStatisticsPersistentData; it feeds
     * BrowserStatistics and BrowserStatisticsInteractor.
     */
    public Provider<BuyStatisticsPersistentData> browserStatisticsPersistentDataProvider;

    public Provider<StatisticsMapper> statisticsMapperProvider;

    /**
     * Shared by BrowserStatistics, ResultsStatistics, TicketStatistics, FiltersStatistics,
     * EmergencyInformerStatistics and the presenter, so every statistics event of this screen
     * passes through this one accessor.
     */
    public Provider<StatisticsTracker> statisticsTrackerProvider;

    public Provider<BrowserStatistics> browserStatisticsProvider;

    public Provider<ProfileStorage> profileStorageProvider;

    public Provider<DocumentsRepository> documentsRepositoryProvider;

    public Provider<RxSchedulers> rxSchedulersProvider;

    public Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

    public Provider<ResultsStatistics> resultsStatisticsProvider;

    public Provider<TicketStatistics> ticketStatisticsProvider;

    /**
     * Cached with SingleCheck, so all TicketInfoStatesRepository objects built here share one data
     * source.
     */
    public Provider<TicketInfoStatesDataSource> providesTicketStatesDataSourceProvider;

    /**
     * Unscoped, yet every instance wraps the same cached data source. ResultsStatisticsInteractor
     * and TicketInfoStatesInteractor therefore see the same ticket info states.
     */
    public Provider<TicketInfoStatesRepository> ticketInfoStatesRepositoryProvider;

    public Provider<CurrenciesRepository> currenciesRepositoryProvider;

    public Provider<SearchResultsExpirationInteractor> searchResultsExpirationInteractorProvider;

    public Provider<ClientBadgesRepository> clientBadgesRepositoryProvider;

    public Provider<TicketBaggageMapper> ticketBaggageMapperProvider;

    public Provider<ResultsStatisticsInteractor> resultsStatisticsInteractorProvider;

    public Provider<NetworkErrorStringComposer> networkErrorStringComposerProvider;

    public Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

    /**
     * Supplies Passengers from ResultsModule using the search params repository; nothing here
     * caches the value.
     */
    public Provider<Passengers> providePassengersProvider;

    public Provider<PassengerPriceHintFormatter> passengerPriceHintFormatterProvider;

    public Provider<GlobalFiltersRouter> globalFiltersRouterProvider;

    /**
     * Scoped with DoubleCheck: the presenter and SubscriptionManageDelegate share one
     * ResultsRouter per component.
     */
    public Provider<ResultsRouter> resultsRouterProvider;

    public Provider<HasSelectedTicketInteractor> hasSelectedTicketInteractorProvider;

    public Provider<BrandTicketBuyInfoFactory> brandTicketBuyInfoFactoryProvider;

    public Provider<FiltersStatistics> filtersStatisticsProvider;

    public Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider;

    public Provider<FiltersStatisticsInteractor> filtersStatisticsInteractorProvider;

    public Provider<EmergencyInformerStatistics> emergencyInformerStatisticsProvider;

    public Provider<EmergencyInformerStatisticsInteractor> emergencyInformerStatisticsInteractorProvider;

    public Provider<PerformanceTracker> performanceTrackerProvider;

    public Provider<ResultsDirectTicketsStatistics> directTicketsStatisticsProvider;

    public Provider<BuyRepository> buyRepositoryProvider;

    public Provider<AuthRouter> authRouterProvider;

    public Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

    public Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

    public Provider<SubscriptionManageInteractor> subscriptionManageInteractorProvider;

    public Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

    /**
     * Scoped with DoubleCheck; the presenter is its only consumer here, and it shares the scoped
     * ResultsInteractor and ResultsRouter with that presenter.
     */
    public Provider<SubscriptionManageDelegate> subscriptionManageDelegateProvider;

    public Provider<GateScriptsRepository> gateScriptsRepositoryProvider;

    public Provider<DevSettings> devSettingsProvider;

    public Provider<PlacesRepository> placesRepositoryProvider;

    public Provider<SearchingStringBuilder> searchingStringBuilderProvider;

    public Provider<IsDirectFilterEnabledInteractor> isDirectFilterEnabledInteractorProvider;

    public Provider<ClearFilterPresetsUseCase> clearFilterPresetsUseCaseProvider;

    public Provider<ResetFiltersInteractor> resetFiltersInteractorProvider;

    public Provider<ResetSortTypeInteractor> resetSortTypeInteractorProvider;

    public Provider<IsPriceCalendarAvailableInteractor> isPriceCalendarAvailableInteractorProvider;

    public Provider<SwapMetropolisFiltersUseCase> swapMetropolisFiltersUseCaseProvider;

    public Provider<SwapAirportFiltersInteractor> swapAirportFiltersInteractorProvider;

    public Provider<SearchStartInteractor> searchStartInteractorProvider;

    public Provider<EnableDirectFlightsFilterInteractor> enableDirectFlightsFilterInteractorProvider;

    public Provider<EnableSightseeingFilterInteractor> enableSightseeingFilterInteractorProvider;

    public Provider<IsAnyFilterEnabledInteractor> isAnyFilterEnabledInteractorProvider;

    public Provider<IsDeviceOnlineInteractor> isDeviceOnlineInteractorProvider;

    public Provider<DirectFlightsDataInteractor> directFlightsDataInteractorProvider;

    /**
     * Taken both by GetSelectedTicketInteractor and directly by the presenter.
     */
    public Provider<GetTicketInteractor> getTicketInteractorProvider;

    public Provider<GetSelectedTicketInteractor> getSelectedTicketInteractorProvider;

    public Provider<TicketInfoStatesInteractor> ticketInfoStatesInteractorProvider;

    public Provider<GetHotelCitySearchParametersUseCase> getHotelCitySearchParametersUseCaseProvider;

    public Provider<LastStartedSearchSignRepository> lastStartedSearchSignRepositoryProvider;

    public Provider<GetLastStartedSearchSignUseCase> getLastStartedSearchSignUseCaseProvider;

    /**
     * The root binding, scoped with DoubleCheck so getPresenter returns one presenter per
     * component.
     */
    public Provider<RealtimeResultsPresenter> realtimeResultsPresenterProvider;

    /**
     * Reachable only from Builder.build. It runs the two initialization passes and nothing else:
     * providers are lazy, so no binding object exists until getPresenter or some field's get is
     * called.
     */
    private DaggerRealtimeResultsComponent(ResultsModule resultsModuleParam,
            AppComponent appComponentParam,
            CachedResultsInfo cachedResultsInfoParam) {

        // Must run before initialize2. That pass feeds fields assigned here, such as
        // resultsInteractorProvider, resultsRouterProvider and profileStorageProvider, into new
        // factories, and any field read before its assignment would still be null.
        initialize(resultsModuleParam, appComponentParam, cachedResultsInfoParam);
        initialize2(resultsModuleParam, appComponentParam, cachedResultsInfoParam);

    }

    /**
     * Entry point for callers: set an AppComponent, optionally a CachedResultsInfo, then call
     * build.
     */
    public static RealtimeResultsComponent.Builder builder() {
        return new Builder();
    }

    /**
     * First pass, setting every field from eventBusProvider through
     * emergencyInformerStatisticsInteractorProvider. Each line may only use fields assigned on
     * earlier lines, because a factory keeps the Provider reference it receives at that moment.
     * Moving a line above one of its inputs would hand it null.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ResultsModule resultsModuleParam,
            final AppComponent appComponentParam,
            final CachedResultsInfo cachedResultsInfoParam) {

        // Adapter providers only store the AppComponent; the accessor is not called until get.
        this.eventBusProvider = new ru_cyvatix_di_AppComponent_eventBus(appComponentParam);

        this.appRouterProvider = new ru_cyvatix_di_AppComponent_appRouter(appComponentParam);

        this.searchDashboardProvider = new ru_cyvatix_di_AppComponent_searchDashboard(appComponentParam);

        this.stringProvider = new ru_cyvatix_di_AppComponent_stringProvider(appComponentParam);

        this.filtersRepositoryProvider = new ru_cyvatix_di_AppComponent_filtersRepository(appComponentParam);

        this.getFilterPresetsRepositoryProvider = new ru_cyvatix_di_AppComponent_getFilterPresetsRepository(appComponentParam);

        // Uses the presets repository provider assigned just above. Moving this line earlier would
        // capture a null Provider.
        this.getFilterPresetsUseCaseProvider = GetFilterPresetsUseCase_Factory.create(getFilterPresetsRepositoryProvider);

        // Forms a chain: presets repository, then GetFilterPresetsUseCase, then
        // HasFilterPresetsUseCase. Each link is unscoped, so each get walks the whole chain anew.
        this.hasFilterPresetsUseCaseProvider = HasFilterPresetsUseCase_Factory.create(getFilterPresetsUseCaseProvider);

        this.searchInfoProvider = new ru_cyvatix_di_AppComponent_searchInfo(appComponentParam);

        this.searchParamsRepositoryProvider = new ru_cyvatix_di_AppComponent_searchParamsRepository(appComponentParam);

        this.badgesInteractorProvider = new ru_cyvatix_di_AppComponent_badgesInteractor(appComponentParam);

        this.brandTicketRepositoryProvider = new ru_cyvatix_di_AppComponent_brandTicketRepository(appComponentParam);

        this.deviceDataProvider = new ru_cyvatix_di_AppComponent_deviceDataProvider(appComponentParam);

        this.planesRepositoryProvider = new ru_cyvatix_di_AppComponent_planesRepository(appComponentParam);

        this.resultsStatsPersistentDataProvider = new ru_cyvatix_di_AppComponent_resultsStatsPersistentData(appComponentParam);

        this.searchDataRepositoryProvider = new ru_cyvatix_di_AppComponent_searchDataRepository(appComponentParam);

        this.searchMetricsRepositoryProvider = new ru_cyvatix_di_AppComponent_searchMetricsRepository(appComponentParam);

        this.searchStatisticsProvider = new ru_cyvatix_di_AppComponent_searchStatistics(appComponentParam);

        // The sort factory depends only on badges. It is stored in a field before
        // SearchStatisticsInteractor is created, because that factory needs the Provider
        // reference.
        this.sortFactoryProvider = SortFactory_Factory.create(badgesInteractorProvider);

        this.statsPrefsRepositoryProvider = new ru_cyvatix_di_AppComponent_statsPrefsRepository(appComponentParam);

        this.subscriptionsDBHandlerProvider = new ru_cyvatix_di_AppComponent_subscriptionsDBHandler(appComponentParam);

        // Arguments are positional and all eleven have distinct types, so a misordered list fails
        // to compile. The same guarantee does not hold for the two AsRemoteConfigRepository fields
        // elsewhere.
        this.searchStatisticsInteractorProvider = SearchStatisticsInteractor_Factory.create(badgesInteractorProvider, brandTicketRepositoryProvider, deviceDataProvider, planesRepositoryProvider, resultsStatsPersistentDataProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, searchStatisticsProvider, sortFactoryProvider, statsPrefsRepositoryProvider, subscriptionsDBHandlerProvider);

        this.alternativeDirectFlightsRepositoryProvider = new ru_cyvatix_di_AppComponent_alternativeDirectFlightsRepository(appComponentParam);

        this.appBuildInfoProvider = new ru_cyvatix_di_AppComponent_appBuildInfo(appComponentParam);

        this.appPreferencesProvider = new ru_cyvatix_di_AppComponent_appPreferences(appComponentParam);

        this.alternativeFlightsRepositoryProvider = new ru_cyvatix_di_AppComponent_alternativeFlightsRepository(appComponentParam);

        this.firebaseRemoteConfigRepositoryProvider = new ru_cyvatix_di_AppComponent_firebaseRemoteConfigRepository(appComponentParam);

        // Creates the calculator provider before AlternativeFlightInteractor and the suggestion
        // providers, which all take it.
        this.passengerPriceCalculatorProvider = PassengerPriceCalculator_Factory.create(appPreferencesProvider);

        // Combines the alternative flights repository with price calculation, search metrics and
        // search params. Three later factories depend on it: cheaper dates, cheaper routes and
        // ResultsRouter.
        this.alternativeFlightInteractorProvider = AlternativeFlightInteractor_Factory.create(alternativeFlightsRepositoryProvider, passengerPriceCalculatorProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);

        this.cheaperDatesSuggestionProvider = CheaperDatesSuggestionProvider_Factory.create(alternativeFlightInteractorProvider, passengerPriceCalculatorProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);

        this.cheaperRoutesSuggestionProvider = CheaperRoutesSuggestionProvider_Factory.create(alternativeFlightInteractorProvider, passengerPriceCalculatorProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);

        // Unlike cheaper dates and routes, the direct dates suggestion reads
        // AlternativeDirectFlightsRepository directly and takes no price calculator.
        this.directDatesSuggestionProvider = DirectDatesSuggestionProvider_Factory.create(alternativeDirectFlightsRepositoryProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider);

        this.blockingPlacesRepositoryProvider = new ru_cyvatix_di_AppComponent_blockingPlacesRepository(appComponentParam);

        // The hotels suggestion uses only search params and blocking places, so it needs none of
        // the flight repositories.
        this.hotelsSearchSuggestionProvider = HotelsSearchSuggestionProvider_Factory.create(searchParamsRepositoryProvider, blockingPlacesRepositoryProvider);

        // All four suggestion providers must be assigned before this line. For example, moving it
        // above the hotels line would store null as the fourth input.
        this.hackedTipCardsProvider = HackedTipCardsProvider_Factory.create(cheaperDatesSuggestionProvider, cheaperRoutesSuggestionProvider, directDatesSuggestionProvider, hotelsSearchSuggestionProvider);

        // Maps suggestions to view models using places, price calculation and search params; it is
        // created independently of hackedTipCardsProvider, and both go to ResultsViewModelBuilder.
        this.resultsSuggestionViewModelMapperProvider = ResultsSuggestionViewModelMapper_Factory.create(blockingPlacesRepositoryProvider, passengerPriceCalculatorProvider, searchParamsRepositoryProvider);

        this.badgeViewStateProvider = BadgeViewStateProvider_Factory.create(stringProvider);

        this.airportChangeLayoverCheckerProvider = new ru_cyvatix_di_AppComponent_airportChangeLayoverChecker(appComponentParam);

        this.overnightLayoverCheckerProvider = new ru_cyvatix_di_AppComponent_overnightLayoverChecker(appComponentParam);

        this.shortLayoverCheckerProvider = new ru_cyvatix_di_AppComponent_shortLayoverChecker(appComponentParam);

        // Three parent-graph layover checkers plus blocking places; all four must be assigned
        // before this line.
        this.segmentViewStateProvider = SegmentViewStateProvider_Factory.create(airportChangeLayoverCheckerProvider, overnightLayoverCheckerProvider, shortLayoverCheckerProvider, blockingPlacesRepositoryProvider);

        this.priceFormatterProvider = new ru_cyvatix_di_AppComponent_priceFormatter(appComponentParam);

        this.priceCurrencyConverterProvider = new ru_cyvatix_di_AppComponent_priceCurrencyConverter(appComponentParam);

        // Built only after the formatter and converter adapters just above and the calculator from
        // earlier.
        this.createDisplayPriceStringInteractorProvider = CreateDisplayPriceStringInteractor_Factory.create(priceFormatterProvider, priceCurrencyConverterProvider, passengerPriceCalculatorProvider);

        // Three of its five inputs are local unscoped providers, so each new
        // TicketViewStateProvider also builds a new badge mapper, segment mapper and price string
        // interactor.
        this.ticketViewStateProvider = TicketViewStateProvider_Factory.create(appBuildInfoProvider, badgeViewStateProvider, segmentViewStateProvider, createDisplayPriceStringInteractorProvider, appPreferencesProvider);

        this.advertTicketViewModelProvider = AdvertTicketViewModelProvider_Factory.create(searchParamsRepositoryProvider, ticketViewStateProvider, brandTicketRepositoryProvider, badgesInteractorProvider);

        this.mediaBannerRepositoryProvider = new ru_cyvatix_di_AppComponent_mediaBannerRepository(appComponentParam);

        this.featureFlagsRepositoryProvider = new ru_cyvatix_di_AppComponent_featureFlagsRepository(appComponentParam);

        this.remoteConfigRepositoryProvider = new ru_cyvatix_di_AppComponent_remoteConfigRepository(appComponentParam);

        // Decides banner config use from the feature flags repository and the
        // remoteConfigRepository accessor, not the firebaseRemoteConfigRepository one.
        this.shouldUseBannerConfigUseCaseProvider = ShouldUseBannerConfigUseCase_Factory.create(featureFlagsRepositoryProvider, remoteConfigRepositoryProvider);

        this.firebaseAbTestsRepositoryProvider = new ru_cyvatix_di_AppComponent_firebaseAbTestsRepository(appComponentParam);

        this.getBannerConfigurationUseCaseProvider = new ru_cyvatix_di_AppComponent_getBannerConfigurationUseCase(appComponentParam);

        // Five inputs, all assigned in the lines above; the use case and feature flags come from
        // different sources, one local and the rest from the parent graph.
        this.advertViewModelProvider = AdvertViewModelProvider_Factory.create(mediaBannerRepositoryProvider, shouldUseBannerConfigUseCaseProvider, firebaseAbTestsRepositoryProvider, appBuildInfoProvider, getBannerConfigurationUseCaseProvider);

        this.countDeltaBetweenOneAirportAndMetropolianUseCaseProvider = new ru_cyvatix_di_AppComponent_countDeltaBetweenOneAirportAndMetropolianUseCase(appComponentParam);

        // Metropolis view models read filters and search data and use the parent graph's use case
        // that measures the minimum price delta between one airport and the metropolitan area.
        this.metropolisViewModelProvider = MetropolisViewModelProvider_Factory.create(filtersRepositoryProvider, searchDataRepositoryProvider, countDeltaBetweenOneAirportAndMetropolianUseCaseProvider);

        this.sightseeingTicketsTipViewModelProvider = SightseeingTicketsTipViewModelProvider_Factory.create(searchMetricsRepositoryProvider);

        this.softFiltersViewModelProvider = SoftFiltersViewModelProvider_Factory.create(searchDataRepositoryProvider);

        this.colorProvider = new ru_cyvatix_di_AppComponent_colorProvider(appComponentParam);

        // The two placeholder providers are created inline with no inputs and are not kept in
        // fields.
        this.ticketsPlaceholdersBuilderProvider = TicketsPlaceholdersBuilder_Factory.create(BadgePlaceholderViewModelProvider_Factory.create(), TicketPlaceholderViewModelProvider_Factory.create(), stringProvider, colorProvider, searchParamsRepositoryProvider);

        this.emergencyInformerRepositoryProvider = new ru_cyvatix_di_AppComponent_emergencyInformerRepository(appComponentParam);

        this.emergencyInformerInteractorProvider = EmergencyInformerInteractor_Factory.create(emergencyInformerRepositoryProvider);

        // Chain: emergency repository, then EmergencyInformerInteractor, then the model builder,
        // with a model provider created inline.
        this.emergencyInformerModelBuilderProvider = EmergencyInformerModelBuilder_Factory.create(emergencyInformerInteractorProvider, EmergencyInformerModelProvider_Factory.create());

        this.directTicketsViewModelProvider = new ru_cyvatix_di_AppComponent_directTicketsViewModelProvider(appComponentParam);

        // Collects nearly everything assigned so far. Adding a new input here means assigning its
        // field on an earlier line of this pass.
        this.resultsViewModelBuilderProvider = ResultsViewModelBuilder_Factory.create(appBuildInfoProvider, badgesInteractorProvider, filtersRepositoryProvider, firebaseRemoteConfigRepositoryProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider, hackedTipCardsProvider, resultsSuggestionViewModelMapperProvider, ticketViewStateProvider, advertTicketViewModelProvider, advertViewModelProvider, metropolisViewModelProvider, sightseeingTicketsTipViewModelProvider, softFiltersViewModelProvider, ticketsPlaceholdersBuilderProvider, emergencyInformerModelBuilderProvider, directTicketsViewModelProvider);

        this.searchResultsRepositoryProvider = new ru_cyvatix_di_AppComponent_searchResultsRepository(appComponentParam);

        this.sortTypeRepositoryProvider = new ru_cyvatix_di_AppComponent_sortTypeRepository(appComponentParam);

        // createNullable accepts null, so building without a CachedResultsInfo does not fail here;
        // ResultsInteractor receives null in that case.
        this.cachedResultsInfoProvider = InstanceFactory.createNullable(cachedResultsInfoParam);

        // DoubleCheck caches the first ResultsInteractor, created under a lock, and returns it on
        // every later get. Its view model builder and statistics interactor are consumed only
        // here.
        this.resultsInteractorProvider = DoubleCheck.provider(ResultsInteractor_Factory.create(filtersRepositoryProvider, hasFilterPresetsUseCaseProvider, searchInfoProvider, searchDashboardProvider, searchParamsRepositoryProvider, searchStatisticsInteractorProvider, resultsViewModelBuilderProvider, searchResultsRepositoryProvider, sortTypeRepositoryProvider, cachedResultsInfoProvider));

        this.asAppStatisticsProvider = new ru_cyvatix_di_AppComponent_asAppStatistics(appComponentParam);

        this.baggageInfoRepositoryProvider = new ru_cyvatix_di_AppComponent_baggageInfoRepository(appComponentParam);

        this.browserStatisticsPersistentDataProvider = new ru_cyvatix_di_AppComponent_browserStatisticsPersistentData(appComponentParam);

        this.statisticsMapperProvider = new ru_cyvatix_di_AppComponent_statisticsMapper(appComponentParam);

        this.statisticsTrackerProvider = new ru_cyvatix_di_AppComponent_statisticsTracker(appComponentParam);

        // Browser statistics need persisted buy data, search statistics, a statistics mapper and
        // the tracker, all from the parent graph.
        this.browserStatisticsProvider = BrowserStatistics_Factory.create(browserStatisticsPersistentDataProvider, searchStatisticsProvider, statisticsMapperProvider, statisticsTrackerProvider);

        this.profileStorageProvider = new ru_cyvatix_di_AppComponent_profileStorage(appComponentParam);

        this.documentsRepositoryProvider = new ru_cyvatix_di_AppComponent_documentsRepository(appComponentParam);

        this.rxSchedulersProvider = new ru_cyvatix_di_AppComponent_rxSchedulers(appComponentParam);

        // Eight inputs. Its only consumer here is ResultsStatisticsInteractor, which takes it as
        // its second argument.
        this.browserStatisticsInteractorProvider = BrowserStatisticsInteractor_Factory.create(asAppStatisticsProvider, baggageInfoRepositoryProvider, browserStatisticsProvider, browserStatisticsPersistentDataProvider, resultsStatsPersistentDataProvider, profileStorageProvider, documentsRepositoryProvider, rxSchedulersProvider);

        this.resultsStatisticsProvider = ResultsStatistics_Factory.create(statisticsTrackerProvider);

        this.ticketStatisticsProvider = TicketStatistics_Factory.create(statisticsTrackerProvider);

        // The module factory takes no arguments, so the data source depends on nothing in this
        // graph. SingleCheck caches the first result without locking, so two threads racing on the
        // first get could each create one.
        this.providesTicketStatesDataSourceProvider = SingleCheck.provider(ResultsStatisticsModule_ProvidesTicketStatesDataSourceFactory.create());

        // Every repository built from this provider wraps the data source cached above.
        this.ticketInfoStatesRepositoryProvider = TicketInfoStatesRepository_Factory.create(providesTicketStatesDataSourceProvider);

        this.currenciesRepositoryProvider = new ru_cyvatix_di_AppComponent_currenciesRepository(appComponentParam);

        this.searchResultsExpirationInteractorProvider = SearchResultsExpirationInteractor_Factory.create(searchParamsRepositoryProvider);

        this.clientBadgesRepositoryProvider = new ru_cyvatix_di_AppComponent_clientBadgesRepository(appComponentParam);

        // The baggage mapper is created inline and reached only through TicketBaggageMapper.
        this.ticketBaggageMapperProvider = TicketBaggageMapper_Factory.create(BaggageMapper_Factory.create());

        // Thirteen inputs, mixing parent-graph bindings with local statistics, expiration, ticket
        // state and baggage helpers; everything it needs is assigned above.
        this.resultsStatisticsInteractorProvider = ResultsStatisticsInteractor_Factory.create(brandTicketRepositoryProvider, browserStatisticsInteractorProvider, resultsStatisticsProvider, resultsStatsPersistentDataProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, priceCurrencyConverterProvider, ticketStatisticsProvider, ticketInfoStatesRepositoryProvider, currenciesRepositoryProvider, searchResultsExpirationInteractorProvider, clientBadgesRepositoryProvider, ticketBaggageMapperProvider);

        this.networkErrorStringComposerProvider = NetworkErrorStringComposer_Factory.create(deviceDataProvider);

        this.hotelsSearchInteractorProvider = new ru_cyvatix_di_AppComponent_hotelsSearchInteractor(appComponentParam);

        // The only use of resultsModuleParam: the factory keeps the module and asks it for
        // Passengers on each get.
        this.providePassengersProvider = ResultsModule_ProvidePassengersFactory.create(resultsModuleParam, searchParamsRepositoryProvider);

        // The passengers provider must exist before this formatter, which also needs preferences
        // and strings.
        this.passengerPriceHintFormatterProvider = PassengerPriceHintFormatter_Factory.create(appPreferencesProvider, providePassengersProvider, stringProvider);

        this.globalFiltersRouterProvider = new ru_cyvatix_di_AppComponent_globalFiltersRouter(appComponentParam);

        // DoubleCheck makes ResultsRouter one per component. Its unscoped inputs, such as the
        // price hint formatter and calculator, are consumed here only once that scoped router is
        // first built.
        this.resultsRouterProvider = DoubleCheck.provider(ResultsRouter_Factory.create(appRouterProvider, alternativeFlightInteractorProvider, hotelsSearchInteractorProvider, blockingPlacesRepositoryProvider, passengerPriceCalculatorProvider, passengerPriceHintFormatterProvider, searchParamsRepositoryProvider, deviceDataProvider, stringProvider, globalFiltersRouterProvider));

        this.hasSelectedTicketInteractorProvider = HasSelectedTicketInteractor_Factory.create(searchDashboardProvider);

        this.brandTicketBuyInfoFactoryProvider = new ru_cyvatix_di_AppComponent_brandTicketBuyInfoFactory(appComponentParam);

        this.filtersStatisticsProvider = FiltersStatistics_Factory.create(statisticsTrackerProvider);

        this.filtersStatsPersistentDataProvider = new ru_cyvatix_di_AppComponent_filtersStatsPersistentData(appComponentParam);

        // Takes both persisted results stats and persisted filters stats, plus filters statistics,
        // the filters repository and search params.
        this.filtersStatisticsInteractorProvider = FiltersStatisticsInteractor_Factory.create(resultsStatsPersistentDataProvider, filtersStatisticsProvider, filtersRepositoryProvider, searchParamsRepositoryProvider, filtersStatsPersistentDataProvider);

        this.emergencyInformerStatisticsProvider = EmergencyInformerStatistics_Factory.create(statisticsTrackerProvider);

        // Shares emergencyInformerRepositoryProvider with EmergencyInformerInteractor, so
        // statistics and display read the same accessor.
        this.emergencyInformerStatisticsInteractorProvider = EmergencyInformerStatisticsInteractor_Factory.create(searchDataRepositoryProvider, emergencyInformerRepositoryProvider, emergencyInformerStatisticsProvider);

    }

    /**
     * Second pass: sets the remaining fields and ends with the presenter. It depends on the first
     * pass having run, because it reads fields such as resultsInteractorProvider,
     * resultsRouterProvider and firebaseRemoteConfigRepositoryProvider.
     */
    @SuppressWarnings("unchecked")
    public final void initialize2(final ResultsModule resultsModuleParam,
            final AppComponent appComponentParam,
            final CachedResultsInfo cachedResultsInfoParam) {

        this.performanceTrackerProvider = new ru_cyvatix_di_AppComponent_performanceTracker(appComponentParam);

        this.directTicketsStatisticsProvider = new ru_cyvatix_di_AppComponent_directTicketsStatistics(appComponentParam);

        this.buyRepositoryProvider = new ru_cyvatix_di_AppComponent_buyRepository(appComponentParam);

        this.authRouterProvider = new ru_cyvatix_di_AppComponent_authRouter(appComponentParam);

        this.commonSubscriptionsRepositoryProvider = new ru_cyvatix_di_AppComponent_commonSubscriptionsRepository(appComponentParam);

        this.directionSubscriptionsRepositoryProvider = new ru_cyvatix_di_AppComponent_directionSubscriptionsRepository(appComponentParam);

        // Combines common and direction subscriptions repositories with search params and device
        // data.
        this.subscriptionManageInteractorProvider = SubscriptionManageInteractor_Factory.create(commonSubscriptionsRepositoryProvider, directionSubscriptionsRepositoryProvider, searchParamsRepositoryProvider, deviceDataProvider);

        // Subscription availability depends only on build info.
        this.subscriptionAvailabilityInteractorProvider = SubscriptionAvailabilityInteractor_Factory.create(appBuildInfoProvider);

        // Scoped with DoubleCheck. It takes the scoped ResultsInteractor and ResultsRouter, so the
        // delegate and the presenter act on the same interactor and router.
        this.subscriptionManageDelegateProvider = DoubleCheck.provider(SubscriptionManageDelegate_Factory.create(resultsInteractorProvider, resultsRouterProvider, authRouterProvider, profileStorageProvider, searchParamsRepositoryProvider, firebaseRemoteConfigRepositoryProvider, subscriptionManageInteractorProvider, subscriptionAvailabilityInteractorProvider));

        this.gateScriptsRepositoryProvider = new ru_cyvatix_di_AppComponent_gateScriptsRepository(appComponentParam);

        this.devSettingsProvider = new ru_cyvatix_di_AppComponent_devSettings(appComponentParam);

        this.placesRepositoryProvider = new ru_cyvatix_di_AppComponent_placesRepository(appComponentParam);

        // The searching string builder needs the places repository assigned on the line above.
        this.searchingStringBuilderProvider = SearchingStringBuilder_Factory.create(searchParamsRepositoryProvider, placesRepositoryProvider, stringProvider);

        // Second consumer of getFilterPresetsUseCaseProvider; it gets its own use case instance.
        this.isDirectFilterEnabledInteractorProvider = IsDirectFilterEnabledInteractor_Factory.create(filtersRepositoryProvider, getFilterPresetsUseCaseProvider);

        // Clears presets through the same repository provider that GetFilterPresetsUseCase reads.
        this.clearFilterPresetsUseCaseProvider = ClearFilterPresetsUseCase_Factory.create(getFilterPresetsRepositoryProvider);

        // Resetting filters touches search results, filters and presets, so all three providers
        // must already be set.
        this.resetFiltersInteractorProvider = ResetFiltersInteractor_Factory.create(searchResultsRepositoryProvider, filtersRepositoryProvider, clearFilterPresetsUseCaseProvider);

        // Sort reset works on search data and the sort type repository.
        this.resetSortTypeInteractorProvider = ResetSortTypeInteractor_Factory.create(searchDataRepositoryProvider, sortTypeRepositoryProvider);

        this.isPriceCalendarAvailableInteractorProvider = IsPriceCalendarAvailableInteractor_Factory.create(searchParamsRepositoryProvider, appBuildInfoProvider);

        this.swapMetropolisFiltersUseCaseProvider = new ru_cyvatix_di_AppComponent_swapMetropolisFiltersUseCase(appComponentParam);

        // Swapping airport filters uses the parent graph's metropolis swap use case assigned just
        // above.
        this.swapAirportFiltersInteractorProvider = SwapAirportFiltersInteractor_Factory.create(filtersRepositoryProvider, swapMetropolisFiltersUseCaseProvider, searchParamsRepositoryProvider, searchResultsRepositoryProvider);

        // Starting a search uses the dashboard, search params and the event bus.
        this.searchStartInteractorProvider = SearchStartInteractor_Factory.create(searchDashboardProvider, searchParamsRepositoryProvider, eventBusProvider);

        // The direct flights and sightseeing filter enablers take the same two inputs, filters and
        // search results.
        this.enableDirectFlightsFilterInteractorProvider = EnableDirectFlightsFilterInteractor_Factory.create(filtersRepositoryProvider, searchResultsRepositoryProvider);

        this.enableSightseeingFilterInteractorProvider = EnableSightseeingFilterInteractor_Factory.create(filtersRepositoryProvider, searchResultsRepositoryProvider);

        this.isAnyFilterEnabledInteractorProvider = IsAnyFilterEnabledInteractor_Factory.create(filtersRepositoryProvider);

        this.isDeviceOnlineInteractorProvider = IsDeviceOnlineInteractor_Factory.create(deviceDataProvider);

        this.directFlightsDataInteractorProvider = DirectFlightsDataInteractor_Factory.create(alternativeDirectFlightsRepositoryProvider);

        this.getTicketInteractorProvider = new ru_cyvatix_di_AppComponent_getTicketInteractor(appComponentParam);

        // Needs getTicketInteractorProvider, which is assigned two lines above.
        this.getSelectedTicketInteractorProvider = GetSelectedTicketInteractor_Factory.create(searchDashboardProvider, getTicketInteractorProvider);

        // Uses the repository built in the first pass, and through it the SingleCheck data source.
        this.ticketInfoStatesInteractorProvider = TicketInfoStatesInteractor_Factory.create(ticketInfoStatesRepositoryProvider);

        this.getHotelCitySearchParametersUseCaseProvider = GetHotelCitySearchParametersUseCase_Factory.create(searchParamsRepositoryProvider);

        this.lastStartedSearchSignRepositoryProvider = new ru_cyvatix_di_AppComponent_lastStartedSearchSignRepository(appComponentParam);

        // Needs the last started search sign repository from the line above.
        this.getLastStartedSearchSignUseCaseProvider = GetLastStartedSearchSignUseCase_Factory.create(lastStartedSearchSignRepositoryProvider);

        // Forty-two positional inputs, the last step of construction. DoubleCheck makes the
        // presenter one per component. Every input must be assigned above, and that holds only
        // because this line comes last in the pass that runs second.
        this.realtimeResultsPresenterProvider = DoubleCheck.provider(RealtimeResultsPresenter_Factory.create(searchDashboardProvider, stringProvider, resultsInteractorProvider, resultsStatisticsInteractorProvider, networkErrorStringComposerProvider, resultsRouterProvider, hasSelectedTicketInteractorProvider, brandTicketBuyInfoFactoryProvider, brandTicketRepositoryProvider, appBuildInfoProvider, cheaperRoutesSuggestionProvider, eventBusProvider, filtersStatisticsInteractorProvider, emergencyInformerStatisticsInteractorProvider, mediaBannerRepositoryProvider, performanceTrackerProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, statisticsTrackerProvider, directTicketsStatisticsProvider, buyRepositoryProvider, subscriptionManageDelegateProvider, gateScriptsRepositoryProvider, devSettingsProvider, featureFlagsRepositoryProvider, searchingStringBuilderProvider, isDirectFilterEnabledInteractorProvider, resetFiltersInteractorProvider, resetSortTypeInteractorProvider, isPriceCalendarAvailableInteractorProvider, swapAirportFiltersInteractorProvider, searchStartInteractorProvider, enableDirectFlightsFilterInteractorProvider, enableSightseeingFilterInteractorProvider, isAnyFilterEnabledInteractorProvider, isDeviceOnlineInteractorProvider, directFlightsDataInteractorProvider, getTicketInteractorProvider, getSelectedTicketInteractorProvider, ticketInfoStatesInteractorProvider, getHotelCitySearchParametersUseCaseProvider, getLastStartedSearchSignUseCaseProvider));

    }

    /**
     * Returns the DoubleCheck-cached presenter: the first call runs the presenter factory, and
     * every later call on the same component returns that same object. Two components from
     * separate build calls return different presenters.
     */
    @Override
    public RealtimeResultsPresenter getPresenter() {
        return realtimeResultsPresenterProvider.get();
    }

    /**
     * Collects the inputs for a component; build can be called repeatedly, and each call yields a
     * new, independent component.
     */
    public static final class Builder implements RealtimeResultsComponent.Builder {
        /**
         * Required. It is set only through appComponent, which rejects null.
         */
        public AppComponent appComponent;

        /**
         * Optional. It stays null unless set, and null is passed on to the component.
         */
        public CachedResultsInfo cachedResultsInfo;

        private Builder() {
        }

        /**
         * Fails with a NullPointerException at the moment null is passed, not later at build; a
         * second call replaces the earlier value.
         */
        @Override
        public Builder appComponent(AppComponent appComponentParam) {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Has no null check, so passing null is the same as never calling this method.
         */
        @Override
        public Builder cachedResultsInfo(CachedResultsInfo cachedResultsInfoParam) {
            this.cachedResultsInfo = cachedResultsInfoParam;
            return this;
        }

        /**
         * Creates a new ResultsModule each time, so module state is never shared between built
         * components.
         */
        @Override
        public RealtimeResultsComponent build() {
            // Throws IllegalStateException naming AppComponent when appComponent was never set.
            // For example, builder().build() fails here, while
            // builder().appComponent(component).build() succeeds with a null CachedResultsInfo.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerRealtimeResultsComponent(new ResultsModule(), appComponent, cachedResultsInfo);
        }
    }

    /**
     * One adapter per parent binding: each holds the AppComponent and forwards get to one
     * accessor, adding only a null check.
     */
    public static class ru_cyvatix_di_AppComponent_eventBus implements Provider<BusProvider> {
        /**
         * Set once in the constructor, which itself does not null-check; Builder.appComponent has
         * already rejected null.
         */
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_eventBus(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BusProvider get() {
            // checkNotNullFromComponent throws a NullPointerException if the accessor returns
            // null. Nothing is cached, so each get calls eventBus() again.
            return Preconditions.checkNotNullFromComponent(appComponent.eventBus());
        }
    }

    public static class ru_cyvatix_di_AppComponent_appRouter implements Provider<AppRouter> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_appRouter(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppRouter get() {
            return Preconditions.checkNotNullFromComponent(appComponent.appRouter());
        }
    }

    /**
     * Read by five consumers; each of their gets calls searchDashboard() again, so sharing one
     * instance depends on AppComponent returning the same object.
     */
    public static class ru_cyvatix_di_AppComponent_searchDashboard implements Provider<SearchDashboard> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchDashboard(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchDashboard get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchDashboard());
        }
    }

    public static class ru_cyvatix_di_AppComponent_stringProvider implements Provider<StringProvider> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_stringProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            return Preconditions.checkNotNullFromComponent(appComponent.stringProvider());
        }
    }

    public static class ru_cyvatix_di_AppComponent_filtersRepository implements Provider<FiltersRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_filtersRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FiltersRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.filtersRepository());
        }
    }

    /**
     * The adapter takes its name from the getFilterPresetsRepository accessor it calls; it is not
     * itself a use case.
     */
    public static class ru_cyvatix_di_AppComponent_getFilterPresetsRepository implements Provider<FilterPresetsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_getFilterPresetsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FilterPresetsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getFilterPresetsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_searchInfo implements Provider<SearchInfo> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchInfo(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchInfo get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchInfo());
        }
    }

    /**
     * The accessor behind searchParamsRepositoryProvider, the most widely shared input of this
     * graph.
     */
    public static class ru_cyvatix_di_AppComponent_searchParamsRepository implements Provider<SearchParamsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchParamsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchParamsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchParamsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_badgesInteractor implements Provider<BadgesInteractor> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_badgesInteractor(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BadgesInteractor get() {
            return Preconditions.checkNotNullFromComponent(appComponent.badgesInteractor());
        }
    }

    public static class ru_cyvatix_di_AppComponent_brandTicketRepository implements Provider<BrandTicketRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_brandTicketRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BrandTicketRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.brandTicketRepository());
        }
    }

    /**
     * Behind deviceDataProvider, which SearchStatisticsInteractor, NetworkErrorStringComposer,
     * ResultsRouter, SubscriptionManageInteractor and IsDeviceOnlineInteractor all read.
     */
    public static class ru_cyvatix_di_AppComponent_deviceDataProvider implements Provider<DeviceDataProvider> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_deviceDataProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DeviceDataProvider get() {
            return Preconditions.checkNotNullFromComponent(appComponent.deviceDataProvider());
        }
    }

    public static class ru_cyvatix_di_AppComponent_planesRepository implements Provider<PlanesRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_planesRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PlanesRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.planesRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_resultsStatsPersistentData implements Provider<ResultsStatsPersistentData> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_resultsStatsPersistentData(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResultsStatsPersistentData get() {
            return Preconditions.checkNotNullFromComponent(appComponent.resultsStatsPersistentData());
        }
    }

    public static class ru_cyvatix_di_AppComponent_searchDataRepository implements Provider<SearchDataRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchDataRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchDataRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchDataRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_searchMetricsRepository implements Provider<SearchMetricsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchMetricsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchMetricsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchMetricsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_searchStatistics implements Provider<SearchStatistics> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchStatistics(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchStatistics get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchStatistics());
        }
    }

    public static class ru_cyvatix_di_AppComponent_statsPrefsRepository implements Provider<StatsPrefsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_statsPrefsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StatsPrefsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.statsPrefsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_subscriptionsDBHandler implements Provider<SubscriptionsDBHandler> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_subscriptionsDBHandler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SubscriptionsDBHandler get() {
            return Preconditions.checkNotNullFromComponent(appComponent.subscriptionsDBHandler());
        }
    }

    public static class ru_cyvatix_di_AppComponent_alternativeDirectFlightsRepository implements Provider<AlternativeDirectFlightsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_alternativeDirectFlightsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AlternativeDirectFlightsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.alternativeDirectFlightsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_appBuildInfo implements Provider<AppBuildInfo> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_appBuildInfo(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppBuildInfo get() {
            return Preconditions.checkNotNullFromComponent(appComponent.appBuildInfo());
        }
    }

    public static class ru_cyvatix_di_AppComponent_appPreferences implements Provider<AppPreferences> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_appPreferences(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNullFromComponent(appComponent.appPreferences());
        }
    }

    public static class ru_cyvatix_di_AppComponent_alternativeFlightsRepository implements Provider<AlternativeFlightRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_alternativeFlightsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AlternativeFlightRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.alternativeFlightsRepository());
        }
    }

    /**
     * Reads firebaseRemoteConfigRepository(); the adapter at remoteConfigRepository yields the
     * same type from a different accessor, and the code here never checks whether the two return
     * the same object.
     */
    public static class ru_cyvatix_di_AppComponent_firebaseRemoteConfigRepository implements Provider<AsRemoteConfigRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_firebaseRemoteConfigRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AsRemoteConfigRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.firebaseRemoteConfigRepository());
        }
    }

    /**
     * Behind blockingPlacesRepositoryProvider. A null return here fails, through the null check,
     * as soon as any of its four consumers is built.
     */
    public static class ru_cyvatix_di_AppComponent_blockingPlacesRepository implements Provider<BlockingPlacesRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_blockingPlacesRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BlockingPlacesRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.blockingPlacesRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_airportChangeLayoverChecker implements Provider<AirportChangeLayoverChecker> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_airportChangeLayoverChecker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AirportChangeLayoverChecker get() {
            return Preconditions.checkNotNullFromComponent(appComponent.airportChangeLayoverChecker());
        }
    }

    public static class ru_cyvatix_di_AppComponent_overnightLayoverChecker implements Provider<OvernightLayoverChecker> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_overnightLayoverChecker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OvernightLayoverChecker get() {
            return Preconditions.checkNotNullFromComponent(appComponent.overnightLayoverChecker());
        }
    }

    public static class ru_cyvatix_di_AppComponent_shortLayoverChecker implements Provider<ShortLayoverChecker> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_shortLayoverChecker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShortLayoverChecker get() {
            return Preconditions.checkNotNullFromComponent(appComponent.shortLayoverChecker());
        }
    }

    public static class ru_cyvatix_di_AppComponent_priceFormatter implements Provider<PriceFormatter> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_priceFormatter(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PriceFormatter get() {
            return Preconditions.checkNotNullFromComponent(appComponent.priceFormatter());
        }
    }

    public static class ru_cyvatix_di_AppComponent_priceCurrencyConverter implements Provider<CurrencyPriceConverter> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_priceCurrencyConverter(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CurrencyPriceConverter get() {
            return Preconditions.checkNotNullFromComponent(appComponent.priceCurrencyConverter());
        }
    }

    public static class ru_cyvatix_di_AppComponent_mediaBannerRepository implements Provider<MediaBannerRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_mediaBannerRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MediaBannerRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.mediaBannerRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_featureFlagsRepository implements Provider<FeatureFlagsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_featureFlagsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeatureFlagsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.featureFlagsRepository());
        }
    }

    /**
     * The second remote config adapter, used only for the banner config decision.
     */
    public static class ru_cyvatix_di_AppComponent_remoteConfigRepository implements Provider<AsRemoteConfigRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_remoteConfigRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AsRemoteConfigRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.remoteConfigRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_firebaseAbTestsRepository implements Provider<AbTestRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_firebaseAbTestsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AbTestRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.firebaseAbTestsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_getBannerConfigurationUseCase implements Provider<GetBannerConfigurationUseCase> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_getBannerConfigurationUseCase(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GetBannerConfigurationUseCase get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getBannerConfigurationUseCase());
        }
    }

    public static class ru_cyvatix_di_AppComponent_countDeltaBetweenOneAirportAndMetropolianUseCase implements Provider<CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_countDeltaBetweenOneAirportAndMetropolianUseCase(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase get() {
            return Preconditions.checkNotNullFromComponent(appComponent.countDeltaBetweenOneAirportAndMetropolianUseCase());
        }
    }

    public static class ru_cyvatix_di_AppComponent_colorProvider implements Provider<ColorProvider> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_colorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ColorProvider get() {
            return Preconditions.checkNotNullFromComponent(appComponent.colorProvider());
        }
    }

    public static class ru_cyvatix_di_AppComponent_emergencyInformerRepository implements Provider<EmergencyInformerRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_emergencyInformerRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EmergencyInformerRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.emergencyInformerRepository());
        }
    }

    /**
     * Supplies a view model provider from the parent graph; ResultsViewModelBuilder is the only
     * factory here that takes it.
     */
    public static class ru_cyvatix_di_AppComponent_directTicketsViewModelProvider implements Provider<DirectTicketsViewModelProvider> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_directTicketsViewModelProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DirectTicketsViewModelProvider get() {
            return Preconditions.checkNotNullFromComponent(appComponent.directTicketsViewModelProvider());
        }
    }

    /**
     * Behind searchResultsRepositoryProvider, read by ResultsInteractor and by the reset, swap and
     * enable filter interactors.
     */
    public static class ru_cyvatix_di_AppComponent_searchResultsRepository implements Provider<SearchResultsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_searchResultsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchResultsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.searchResultsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_sortTypeRepository implements Provider<SortingTypeRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_sortTypeRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SortingTypeRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.sortTypeRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_asAppStatistics implements Provider<AsAppStatistics> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_asAppStatistics(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AsAppStatistics get() {
            return Preconditions.checkNotNullFromComponent(appComponent.asAppStatistics());
        }
    }

    public static class ru_cyvatix_di_AppComponent_baggageInfoRepository implements Provider<BaggageInfoRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_baggageInfoRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BaggageInfoRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.baggageInfoRepository());
        }
    }

    /**
     * The class name follows the browserStatisticsPersistentData accessor, but it yields a
     * BuyStatisticsPersistentData.
     */
    public static class ru_cyvatix_di_AppComponent_browserStatisticsPersistentData implements Provider<BuyStatisticsPersistentData> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_browserStatisticsPersistentData(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BuyStatisticsPersistentData get() {
            return Preconditions.checkNotNullFromComponent(appComponent.browserStatisticsPersistentData());
        }
    }

    public static class ru_cyvatix_di_AppComponent_statisticsMapper implements Provider<StatisticsMapper> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_statisticsMapper(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StatisticsMapper get() {
            return Preconditions.checkNotNullFromComponent(appComponent.statisticsMapper());
        }
    }

    /**
     * Behind statisticsTrackerProvider; every local statistics class built in this graph takes its
     * tracker through this adapter.
     */
    public static class ru_cyvatix_di_AppComponent_statisticsTracker implements Provider<StatisticsTracker> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_statisticsTracker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StatisticsTracker get() {
            return Preconditions.checkNotNullFromComponent(appComponent.statisticsTracker());
        }
    }

    public static class ru_cyvatix_di_AppComponent_profileStorage implements Provider<ProfileStorage> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_profileStorage(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ProfileStorage get() {
            return Preconditions.checkNotNullFromComponent(appComponent.profileStorage());
        }
    }

    public static class ru_cyvatix_di_AppComponent_documentsRepository implements Provider<DocumentsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_documentsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DocumentsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.documentsRepository());
        }
    }

    /**
     * Its only consumer here is BrowserStatisticsInteractor, which receives RxSchedulers from the
     * parent graph.
     */
    public static class ru_cyvatix_di_AppComponent_rxSchedulers implements Provider<RxSchedulers> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_rxSchedulers(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxSchedulers get() {
            return Preconditions.checkNotNullFromComponent(appComponent.rxSchedulers());
        }
    }

    public static class ru_cyvatix_di_AppComponent_currenciesRepository implements Provider<CurrenciesRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_currenciesRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CurrenciesRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.currenciesRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_clientBadgesRepository implements Provider<ClientBadgesRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_clientBadgesRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ClientBadgesRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.clientBadgesRepository());
        }
    }

    /**
     * Its only consumer here is ResultsRouter, scoped with DoubleCheck, so it is fetched when that
     * router is first built.
     */
    public static class ru_cyvatix_di_AppComponent_hotelsSearchInteractor implements Provider<HotelsSearchInteractor> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_hotelsSearchInteractor(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HotelsSearchInteractor get() {
            return Preconditions.checkNotNullFromComponent(appComponent.hotelsSearchInteractor());
        }
    }

    public static class ru_cyvatix_di_AppComponent_globalFiltersRouter implements Provider<GlobalFiltersRouter> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_globalFiltersRouter(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GlobalFiltersRouter get() {
            return Preconditions.checkNotNullFromComponent(appComponent.globalFiltersRouter());
        }
    }

    public static class ru_cyvatix_di_AppComponent_brandTicketBuyInfoFactory implements Provider<BrandTicketBuyInfoFactory> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_brandTicketBuyInfoFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BrandTicketBuyInfoFactory get() {
            return Preconditions.checkNotNullFromComponent(appComponent.brandTicketBuyInfoFactory());
        }
    }

    public static class ru_cyvatix_di_AppComponent_filtersStatsPersistentData implements Provider<FiltersStatsPersistentData> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_filtersStatsPersistentData(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FiltersStatsPersistentData get() {
            return Preconditions.checkNotNullFromComponent(appComponent.filtersStatsPersistentData());
        }
    }

    /**
     * Read only by the presenter, which is scoped.
     */
    public static class ru_cyvatix_di_AppComponent_performanceTracker implements Provider<PerformanceTracker> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_performanceTracker(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PerformanceTracker get() {
            return Preconditions.checkNotNullFromComponent(appComponent.performanceTracker());
        }
    }

    public static class ru_cyvatix_di_AppComponent_directTicketsStatistics implements Provider<ResultsDirectTicketsStatistics> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_directTicketsStatistics(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResultsDirectTicketsStatistics get() {
            return Preconditions.checkNotNullFromComponent(appComponent.directTicketsStatistics());
        }
    }

    public static class ru_cyvatix_di_AppComponent_buyRepository implements Provider<BuyRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_buyRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BuyRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.buyRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_authRouter implements Provider<AuthRouter> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_authRouter(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AuthRouter get() {
            return Preconditions.checkNotNullFromComponent(appComponent.authRouter());
        }
    }

    public static class ru_cyvatix_di_AppComponent_commonSubscriptionsRepository implements Provider<CommonSubscriptionsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_commonSubscriptionsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CommonSubscriptionsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.commonSubscriptionsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_directionSubscriptionsRepository implements Provider<DirectionSubscriptionsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_directionSubscriptionsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DirectionSubscriptionsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.directionSubscriptionsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_gateScriptsRepository implements Provider<GateScriptsRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_gateScriptsRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GateScriptsRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.gateScriptsRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_devSettings implements Provider<DevSettings> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_devSettings(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DevSettings get() {
            return Preconditions.checkNotNullFromComponent(appComponent.devSettings());
        }
    }

    public static class ru_cyvatix_di_AppComponent_placesRepository implements Provider<PlacesRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_placesRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PlacesRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.placesRepository());
        }
    }

    public static class ru_cyvatix_di_AppComponent_swapMetropolisFiltersUseCase implements Provider<SwapMetropolisFiltersUseCase> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_swapMetropolisFiltersUseCase(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SwapMetropolisFiltersUseCase get() {
            return Preconditions.checkNotNullFromComponent(appComponent.swapMetropolisFiltersUseCase());
        }
    }

    /**
     * Taken by GetSelectedTicketInteractor and by the presenter, so they may hold separate results
     * from getTicketInteractor() if AppComponent returns new objects.
     */
    public static class ru_cyvatix_di_AppComponent_getTicketInteractor implements Provider<GetTicketInteractor> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_getTicketInteractor(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GetTicketInteractor get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getTicketInteractor());
        }
    }

    /**
     * Its only consumer is GetLastStartedSearchSignUseCase, the last input passed to the
     * presenter.
     */
    public static class ru_cyvatix_di_AppComponent_lastStartedSearchSignRepository implements Provider<LastStartedSearchSignRepository> {
        public final AppComponent appComponent;

        public ru_cyvatix_di_AppComponent_lastStartedSearchSignRepository(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LastStartedSearchSignRepository get() {
            return Preconditions.checkNotNullFromComponent(appComponent.lastStartedSearchSignRepository());
        }
    }
}
