/*
 * Assembles the object graph behind the flight results screen. It wires a presenter, interactors,
 * view-model builders, statistics helpers and suggestion providers out of services exposed by an
 * AppComponent, plus an optional CachedResultsInfo. A Builder collects the AppComponent and the
 * cached info, and build() checks that the AppComponent is present before calling the private
 * constructor. The constructor runs initialize and then initialize2, which fill every Provider
 * field in dependency order. App-level services enter through small nested adapter classes that
 * call one AppComponent method on each get() and reject null. Four providers are wrapped in
 * DoubleCheck (router, interactor, subscription delegate, presenter), so they are created once per
 * component, and getPresenter hands out that cached presenter.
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
import ru.cyvatix.screen.results.domain.IsSearchDataAvailableInteractor;
import ru.cyvatix.screen.results.domain.IsSearchDataAvailableInteractor_Factory;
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
import ru.cyvatix.screen.results.presenter.ResultsPresenter;
import ru.cyvatix.screen.results.presenter.ResultsPresenter_Factory;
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
 * Keeps one Provider per dependency of the results screen. The constructor assigns every field
 * through initialize and initialize2, so all of them hold a provider once it returns, and later
 * wiring steps read earlier fields to pass them into factories. A component instance is the scope
 * of the DoubleCheck providers: building a second component yields a second presenter, router,
 * interactor and delegate, with no sharing between the two.
 */
public final class DaggerResultsComponent implements ResultsComponent {
  /**
   * Unscoped provider built from the statistics tracker. Its only consumer is
   * ResultsStatisticsInteractor, which is itself unscoped, so each interactor instance gets its
   * own ResultsStatistics.
   */
  public Provider<ResultsStatistics> resultsStatisticsProvider;

  /**
   * Built from the statistics tracker in the same way as resultsStatisticsProvider. Its single
   * consumer is ResultsStatisticsInteractor, wired in initialize2.
   */
  public Provider<TicketStatistics> ticketStatisticsProvider;

  /**
   * Combines two dependency-free placeholder factories with strings, colors and search params.
   * ResultsViewModelBuilder is the only reader.
   */
  public Provider<TicketsPlaceholdersBuilder> ticketsPlaceholdersBuilderProvider;

  /**
   * Joins the price formatter, the currency converter and the passenger price calculator. Only
   * TicketViewStateProvider consumes it, so price strings reach tickets through that path alone.
   */
  public Provider<CreateDisplayPriceStringInteractor> createDisplayPriceStringInteractorProvider;

  public Provider<AdvertViewModelProvider> advertViewModelProvider;

  /**
   * Unscoped, so ResultsRouter, CheaperDatesSuggestionProvider and CheaperRoutesSuggestionProvider
   * each receive a separate AlternativeFlightInteractor when they are built.
   */
  public Provider<AlternativeFlightInteractor> alternativeFlightInteractorProvider;

  public Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  public Provider<BlockingPlacesRepository> blockingPlacesRepositoryProvider;

  /**
   * Formats passenger price hints from preferences, the ResultsModule passenger binding and
   * strings. Its only consumer is ResultsRouter.
   */
  public Provider<PassengerPriceHintFormatter> passengerPriceHintFormatterProvider;

  /**
   * DoubleCheck-wrapped, so the router is built on the first get() and then reused.
   * ResultsPresenter and SubscriptionManageDelegate therefore hold the same ResultsRouter within
   * one component.
   */
  public Provider<ResultsRouter> resultsRouterProvider;

  /**
   * Aggregates the cheaper-dates, cheaper-routes, direct-dates and hotels suggestion providers
   * into one object. ResultsViewModelBuilder is its consumer.
   */
  public Provider<HackedTipCardsProvider> hackedTipCardsProvider;

  /**
   * Unscoped builder with eighteen inputs. ResultsInteractor is the only consumer, and since the
   * interactor is DoubleCheck-cached, in practice a single builder instance serves the component.
   */
  public Provider<ResultsViewModelBuilder> resultsViewModelBuilderProvider;

  /**
   * DoubleCheck-wrapped and shared by ResultsPresenter and SubscriptionManageDelegate. It is the
   * only reader of cachedResultsInfoProvider, so any cached results reach the screen through this
   * interactor.
   */
  public Provider<ResultsInteractor> resultsInteractorProvider;

  public Provider<EnableDirectFlightsFilterInteractor> enableDirectFlightsFilterInteractorProvider;

  public Provider<EnableSightseeingFilterInteractor> enableSightseeingFilterInteractorProvider;

  public Provider<IsAnyFilterEnabledInteractor> isAnyFilterEnabledInteractorProvider;

  public Provider<GetTicketInteractor> getTicketInteractorProvider;

  public Provider<GetSelectedTicketInteractor> getSelectedTicketInteractorProvider;

  /**
   * Built on ticketInfoStatesRepositoryProvider, whose data source is SingleCheck-cached, so this
   * interactor and ResultsStatisticsInteractor observe the same ticket state data.
   */
  public Provider<TicketInfoStatesInteractor> ticketInfoStatesInteractorProvider;

  public Provider<ResultsStatisticsInteractor> resultsStatisticsInteractorProvider;

  /**
   * Reads the common and direction subscription repositories, search params and device data. Its
   * only consumer is SubscriptionManageDelegate.
   */
  public Provider<SubscriptionManageInteractor> subscriptionManageInteractorProvider;

  public Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

  /**
   * One of two AsRemoteConfigRepository providers. This one forwards to
   * firebaseRemoteConfigRepository() and feeds ResultsViewModelBuilder and
   * SubscriptionManageDelegate.
   */
  public Provider<AsRemoteConfigRepository> firebaseRemoteConfigRepositoryProvider;

  public Provider<AppBuildInfo> appBuildInfoProvider;

  public Provider<GateScriptsRepository> gateScriptsRepositoryProvider;

  public Provider<PlacesRepository> placesRepositoryProvider;

  public Provider<SearchingStringBuilder> searchingStringBuilderProvider;

  public Provider<SwapMetropolisFiltersUseCase> swapMetropolisFiltersUseCaseProvider;

  /**
   * Second AsRemoteConfigRepository provider, forwarding to remoteConfigRepository(). It feeds
   * only ShouldUseBannerConfigUseCase. Because both providers share a type, swapping them in a
   * factory call would still compile, so check which one a consumer takes.
   */
  public Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  /**
   * Wraps the value given to the Builder, which may be null. Every get() returns that same object
   * or null, never a new one.
   */
  public Provider<CachedResultsInfo> cachedResultsInfoProvider;

  /**
   * DoubleCheck-wrapped: the first get() builds the presenter from forty providers and later calls
   * return that instance. getPresenter reads this field.
   */
  public Provider<ResultsPresenter> resultsPresenterProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * DoubleCheck-wrapped delegate that receives the shared ResultsInteractor and ResultsRouter. Its
   * only consumer is ResultsPresenter.
   */
  public Provider<SubscriptionManageDelegate> subscriptionManageDelegateProvider;

  /**
   * Built from BadgesInteractor. Its only consumer is SearchStatisticsInteractor.
   */
  public Provider<SortFactory> sortFactoryProvider;

  public Provider<StatsPrefsRepository> statsPrefsRepositoryProvider;

  public Provider<AbTestRepository> firebaseAbTestsRepositoryProvider;

  public Provider<GetLastStartedSearchSignUseCase> getLastStartedSearchSignUseCaseProvider;

  public Provider<AirportChangeLayoverChecker> airportChangeLayoverCheckerProvider;

  public Provider<OvernightLayoverChecker> overnightLayoverCheckerProvider;

  public Provider<ShortLayoverChecker> shortLayoverCheckerProvider;

  public Provider<PerformanceTracker> performanceTrackerProvider;

  public Provider<LastStartedSearchSignRepository> lastStartedSearchSignRepositoryProvider;

  public Provider<StatisticsTracker> statisticsTrackerProvider;

  public Provider<BrowserStatistics> browserStatisticsProvider;

  public Provider<FiltersStatistics> filtersStatisticsProvider;

  public Provider<FiltersStatisticsInteractor> filtersStatisticsInteractorProvider;

  public Provider<DeviceDataProvider> deviceDataProvider;

  public Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  public Provider<SearchStatistics> searchStatisticsProvider;

  public Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider;

  public Provider<ClientBadgesRepository> clientBadgesRepositoryProvider;

  public Provider<SearchResultsRepository> searchResultsRepositoryProvider;

  public Provider<SearchDataRepository> searchDataRepositoryProvider;

  public Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  public Provider<SearchDashboard> searchDashboardProvider;

  public Provider<SearchStartInteractor> searchStartInteractorProvider;

  public Provider<IsSearchDataAvailableInteractor> isSearchDataAvailableInteractorProvider;

  public Provider<BadgesInteractor> badgesInteractorProvider;

  public Provider<MetropolisViewModelProvider> metropolisViewModelProvider;

  /**
   * Supplied by AppComponent rather than built here. Its only consumer is
   * MetropolisViewModelProvider.
   */
  public Provider<CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase> countDeltaBetweenOneAirportAndMetropolianUseCaseProvider;

  public Provider<SoftFiltersViewModelProvider> softFiltersViewModelProvider;

  public Provider<SightseeingTicketsTipViewModelProvider> sightseeingTicketsTipViewModelProvider;

  public Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  public Provider<EmergencyInformerModelBuilder> emergencyInformerModelBuilderProvider;

  /**
   * Taken from AppComponent, so the dependencies of DirectTicketsViewModelProvider are not part of
   * this graph. ResultsViewModelBuilder is its consumer.
   */
  public Provider<DirectTicketsViewModelProvider> directTicketsViewModelProvider;

  public Provider<SwapAirportFiltersInteractor> swapAirportFiltersInteractorProvider;

  public Provider<IsDirectFilterEnabledInteractor> isDirectFilterEnabledInteractorProvider;

  public Provider<IsDeviceOnlineInteractor> isDeviceOnlineInteractorProvider;

  public Provider<DirectFlightsDataInteractor> directFlightsDataInteractorProvider;

  public Provider<ResetFiltersInteractor> resetFiltersInteractorProvider;

  public Provider<ResetSortTypeInteractor> resetSortTypeInteractorProvider;

  public Provider<HasSelectedTicketInteractor> hasSelectedTicketInteractorProvider;

  public Provider<IsPriceCalendarAvailableInteractor> isPriceCalendarAvailableInteractorProvider;

  public Provider<GetHotelCitySearchParametersUseCase> getHotelCitySearchParametersUseCaseProvider;

  public Provider<BrowserStatisticsInteractor> browserStatisticsInteractorProvider;

  /**
   * Despite the field name, holds a BuyStatisticsPersistentData. BrowserStatistics and
   * BrowserStatisticsInteractor both read it.
   */
  public Provider<BuyStatisticsPersistentData> browserStatisticsPersistentDataProvider;

  public Provider<StatisticsMapper> statisticsMapperProvider;

  public Provider<BuyRepository> buyRepositoryProvider;

  public Provider<AsAppStatistics> asAppStatisticsProvider;

  public Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  public Provider<AuthRouter> authRouterProvider;

  public Provider<ProfileStorage> profileStorageProvider;

  public Provider<DocumentsRepository> documentsRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<BrandTicketBuyInfoFactory> brandTicketBuyInfoFactoryProvider;

  public Provider<SearchInfo> searchInfoProvider;

  public Provider<BusProvider> eventBusProvider;

  public Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  public Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  public Provider<ResultsDirectTicketsStatistics> directTicketsStatisticsProvider;

  public Provider<EmergencyInformerStatisticsInteractor> emergencyInformerStatisticsInteractorProvider;

  public Provider<EmergencyInformerRepository> emergencyInformerRepositoryProvider;

  public Provider<EmergencyInformerStatistics> emergencyInformerStatisticsProvider;

  public Provider<FiltersStatsPersistentData> filtersStatsPersistentDataProvider;

  public Provider<ResultsStatsPersistentData> resultsStatsPersistentDataProvider;

  public Provider<SortingTypeRepository> sortTypeRepositoryProvider;

  public Provider<FiltersRepository> filtersRepositoryProvider;

  public Provider<HasFilterPresetsUseCase> hasFilterPresetsUseCaseProvider;

  public Provider<PlanesRepository> planesRepositoryProvider;

  public Provider<CurrencyPriceConverter> priceCurrencyConverterProvider;

  public Provider<FilterPresetsRepository> getFilterPresetsRepositoryProvider;

  public Provider<GetFilterPresetsUseCase> getFilterPresetsUseCaseProvider;

  public Provider<AdvertTicketViewModelProvider> advertTicketViewModelProvider;

  public Provider<AlternativeDirectFlightsRepository> alternativeDirectFlightsRepositoryProvider;

  public Provider<AlternativeFlightRepository> alternativeFlightsRepositoryProvider;

  public Provider<AppPreferences> appPreferencesProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<BadgeViewStateProvider> badgeViewStateProvider;

  /**
   * Takes the same four inputs as cheaperRoutesSuggestionProvider. Its only consumer is
   * HackedTipCardsProvider.
   */
  public Provider<CheaperDatesSuggestionProvider> cheaperDatesSuggestionProvider;

  /**
   * Goes to both HackedTipCardsProvider and ResultsPresenter. Because it is unscoped, each of them
   * receives a separate CheaperRoutesSuggestionProvider.
   */
  public Provider<CheaperRoutesSuggestionProvider> cheaperRoutesSuggestionProvider;

  public Provider<ClearFilterPresetsUseCase> clearFilterPresetsUseCaseProvider;

  public Provider<ColorProvider> colorProvider;

  public Provider<CurrenciesRepository> currenciesRepositoryProvider;

  public Provider<DevSettings> devSettingsProvider;

  public Provider<DirectDatesSuggestionProvider> directDatesSuggestionProvider;

  public Provider<EmergencyInformerInteractor> emergencyInformerInteractorProvider;

  public Provider<GetBannerConfigurationUseCase> getBannerConfigurationUseCaseProvider;

  public Provider<GlobalFiltersRouter> globalFiltersRouterProvider;

  public Provider<HotelsSearchSuggestionProvider> hotelsSearchSuggestionProvider;

  public Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  /**
   * Unscoped and dependent only on AppPreferences. Six factories consume it:
   * AlternativeFlightInteractor, ResultsRouter, both cheaper suggestion providers,
   * ResultsSuggestionViewModelMapper and CreateDisplayPriceStringInteractor, each getting its own
   * calculator.
   */
  public Provider<PassengerPriceCalculator> passengerPriceCalculatorProvider;

  public Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Passenger binding from ResultsModule, derived from the search params repository.
   * PassengerPriceHintFormatter is its only consumer.
   */
  public Provider<Passengers> providePassengersProvider;

  /**
   * SingleCheck-cached data source for ticket info states. It is shared by every
   * TicketInfoStatesRepository this component creates.
   */
  public Provider<TicketInfoStatesDataSource> providesTicketStatesDataSourceProvider;

  public Provider<ResultsSuggestionViewModelMapper> resultsSuggestionViewModelMapperProvider;

  public Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  public Provider<SearchResultsExpirationInteractor> searchResultsExpirationInteractorProvider;

  public Provider<SegmentViewStateProvider> segmentViewStateProvider;

  public Provider<ShouldUseBannerConfigUseCase> shouldUseBannerConfigUseCaseProvider;

  public Provider<TicketBaggageMapper> ticketBaggageMapperProvider;

  /**
   * Unscoped repository wrapping the shared data source. It is used by ResultsStatisticsInteractor
   * and TicketInfoStatesInteractor, each with its own repository but the same source.
   */
  public Provider<TicketInfoStatesRepository> ticketInfoStatesRepositoryProvider;

  public Provider<TicketViewStateProvider> ticketViewStateProvider;

  /**
   * Runs the two wiring passes in a fixed order. initialize2 reads providers that initialize
   * assigns, such as resultsInteractorProvider, resultsRouterProvider and
   * filtersRepositoryProvider, so reversing the calls would hand null providers to the factories.
   * Only provider objects are created here; no adapter calls AppComponent and no dependency is
   * instantiated until some get() runs, normally from getPresenter.
   */
  private DaggerResultsComponent(ResultsModule resultsModuleParam,
      AppComponent appComponentParam, CachedResultsInfo cachedResultsInfoParam) {
    initialize(resultsModuleParam, appComponentParam, cachedResultsInfoParam);
    initialize2(resultsModuleParam, appComponentParam, cachedResultsInfoParam);
  }

  /**
   * Returns a fresh Builder. appComponent must be set before build(), while cachedResultsInfo may
   * be left unset, in which case null flows into cachedResultsInfoProvider.
   */
  public static ResultsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * First wiring pass. Each statement only passes providers assigned above it; for example,
   * PassengerPriceCalculator_Factory reads appPreferencesProvider from the line before, and
   * ResultsInteractor needs the statistics and view-model chains built earlier. resultsModuleParam
   * is used only for the passenger binding, and cachedResultsInfoParam only for
   * cachedResultsInfoProvider.
   */
  public final void initialize(final ResultsModule resultsModuleParam,
      final AppComponent appComponentParam, final CachedResultsInfo cachedResultsInfoParam) {
    // SingleCheck memoizes the first data source it creates without locking, so concurrent first
    // calls could each create one. After that, every repository in this component sees the same
    // TicketInfoStatesDataSource.
    this.providesTicketStatesDataSourceProvider = SingleCheck.provider(
        ResultsStatisticsModule_ProvidesTicketStatesDataSourceFactory.create());
    // Each app-level binding goes through a nested adapter that forwards get() to one AppComponent
    // method. The adapter does no caching, so whether repeated calls return one object depends on
    // AppComponent.
    this.appRouterProvider = new ru_cyvatix_di_AppComponent_appRouter(appComponentParam);
    this.alternativeFlightsRepositoryProvider = new ru_cyvatix_di_AppComponent_alternativeFlightsRepository(appComponentParam);
    this.appPreferencesProvider = new ru_cyvatix_di_AppComponent_appPreferences(appComponentParam);
    // Must come after appPreferencesProvider, its only input. Being unscoped, it gives each of its
    // six consumers a separate calculator.
    this.passengerPriceCalculatorProvider = PassengerPriceCalculator_Factory.create(this.appPreferencesProvider);
    this.searchMetricsRepositoryProvider = new ru_cyvatix_di_AppComponent_searchMetricsRepository(appComponentParam);
    this.searchParamsRepositoryProvider = new ru_cyvatix_di_AppComponent_searchParamsRepository(appComponentParam);
    // Its four inputs are all assigned above. The resulting provider is passed to ResultsRouter
    // and to the cheaper-dates and cheaper-routes suggestion providers.
    this.alternativeFlightInteractorProvider = AlternativeFlightInteractor_Factory.create(
        this.alternativeFlightsRepositoryProvider,
        this.passengerPriceCalculatorProvider,
        this.searchMetricsRepositoryProvider,
        this.searchParamsRepositoryProvider
      );
    this.hotelsSearchInteractorProvider = new ru_cyvatix_di_AppComponent_hotelsSearchInteractor(appComponentParam);
    this.blockingPlacesRepositoryProvider = new ru_cyvatix_di_AppComponent_blockingPlacesRepository(appComponentParam);
    // The ResultsModule instance from build() is used only here. It derives passengers from the
    // search params repository for the price hint formatter.
    this.providePassengersProvider = ResultsModule_ProvidePassengersFactory.create(resultsModuleParam,
        this.searchParamsRepositoryProvider);
    this.stringProvider = new ru_cyvatix_di_AppComponent_stringProvider(appComponentParam);
    // Needs the preferences, passengers and strings providers, so it must follow all three. Its
    // output goes only into ResultsRouter.
    this.passengerPriceHintFormatterProvider = PassengerPriceHintFormatter_Factory.create(
        this.appPreferencesProvider,
        this.providePassengersProvider,
        this.stringProvider);
    this.deviceDataProvider = new ru_cyvatix_di_AppComponent_deviceDataProvider(appComponentParam);
    this.globalFiltersRouterProvider = new ru_cyvatix_di_AppComponent_globalFiltersRouter(appComponentParam);
    // DoubleCheck makes the router a per-component singleton. The first get() builds it from ten
    // providers, and ResultsPresenter and SubscriptionManageDelegate then share that one instance.
    this.resultsRouterProvider = DoubleCheck.provider(ResultsRouter_Factory.create(
        this.appRouterProvider,
        alternativeFlightInteractorProvider, hotelsSearchInteractorProvider,
        blockingPlacesRepositoryProvider,
        passengerPriceCalculatorProvider,
        passengerPriceHintFormatterProvider,
        searchParamsRepositoryProvider,
        deviceDataProvider,
        stringProvider,
        globalFiltersRouterProvider));
    this.searchDashboardProvider = new ru_cyvatix_di_AppComponent_searchDashboard(appComponentParam);
    // Reads the search dashboard to tell whether a ticket is selected. The result is handed to
    // ResultsPresenter only.
    this.hasSelectedTicketInteractorProvider = HasSelectedTicketInteractor_Factory.create(this.searchDashboardProvider);
    this.searchDataRepositoryProvider = new ru_cyvatix_di_AppComponent_searchDataRepository(appComponentParam);
    // Uses search data alone to answer availability checks for ResultsPresenter.
    this.isSearchDataAvailableInteractorProvider = IsSearchDataAvailableInteractor_Factory.create(searchDataRepositoryProvider);
    this.filtersRepositoryProvider = new ru_cyvatix_di_AppComponent_filtersRepository(appComponentParam);
    this.getFilterPresetsRepositoryProvider = new ru_cyvatix_di_AppComponent_getFilterPresetsRepository(appComponentParam);
    // Starts the filter presets chain: repository adapter, then GetFilterPresetsUseCase, then
    // HasFilterPresetsUseCase for ResultsInteractor. initialize2 reuses the use case for
    // IsDirectFilterEnabledInteractor and the repository for ClearFilterPresetsUseCase.
    this.getFilterPresetsUseCaseProvider = GetFilterPresetsUseCase_Factory.create(getFilterPresetsRepositoryProvider);
    this.hasFilterPresetsUseCaseProvider = HasFilterPresetsUseCase_Factory.create(getFilterPresetsUseCaseProvider);
    this.searchInfoProvider = new ru_cyvatix_di_AppComponent_searchInfo(appComponentParam);
    this.badgesInteractorProvider = new ru_cyvatix_di_AppComponent_badgesInteractor(appComponentParam);
    this.brandTicketRepositoryProvider = new ru_cyvatix_di_AppComponent_brandTicketRepository(appComponentParam);
    this.planesRepositoryProvider = new ru_cyvatix_di_AppComponent_planesRepository(appComponentParam);
    this.resultsStatsPersistentDataProvider = new ru_cyvatix_di_AppComponent_resultsStatsPersistentData(appComponentParam);
    this.searchStatisticsProvider = new ru_cyvatix_di_AppComponent_searchStatistics(appComponentParam);
    // SortFactory depends only on BadgesInteractor. It is used solely by
    // SearchStatisticsInteractor.
    this.sortFactoryProvider = SortFactory_Factory.create(this.badgesInteractorProvider);
    this.statsPrefsRepositoryProvider = new ru_cyvatix_di_AppComponent_statsPrefsRepository(appComponentParam);
    this.subscriptionsDBHandlerProvider = new ru_cyvatix_di_AppComponent_subscriptionsDBHandler(appComponentParam);
    // Eleven inputs, all assigned above. ResultsInteractor, built further down, is the only
    // consumer, so moving this block below that factory call would pass null.
    this.searchStatisticsInteractorProvider = SearchStatisticsInteractor_Factory.create(
        this.badgesInteractorProvider,
        this.brandTicketRepositoryProvider,
        this.deviceDataProvider,
        this.planesRepositoryProvider,
        this.resultsStatsPersistentDataProvider,
        this.searchDataRepositoryProvider,
        this.searchMetricsRepositoryProvider,
        this.searchStatisticsProvider,
        this.sortFactoryProvider,
        this.statsPrefsRepositoryProvider,
        this.subscriptionsDBHandlerProvider);
    this.appBuildInfoProvider = new ru_cyvatix_di_AppComponent_appBuildInfo(appComponentParam);
    // Feeds ResultsViewModelBuilder and SubscriptionManageDelegate. The banner path uses
    // remoteConfigRepositoryProvider instead, a separate AppComponent method returning the same
    // type.
    this.firebaseRemoteConfigRepositoryProvider = new ru_cyvatix_di_AppComponent_firebaseRemoteConfigRepository(appComponentParam);
    // Shares its four inputs with the cheaper routes provider. Both rely on the
    // AlternativeFlightInteractor provider assigned earlier.
    this.cheaperDatesSuggestionProvider = CheaperDatesSuggestionProvider_Factory.create(alternativeFlightInteractorProvider,
        passengerPriceCalculatorProvider,
        searchMetricsRepositoryProvider,
        searchParamsRepositoryProvider);
    // Also handed to ResultsPresenter in initialize2. Since it is unscoped, the presenter and
    // HackedTipCardsProvider never hold the same instance.
    this.cheaperRoutesSuggestionProvider = CheaperRoutesSuggestionProvider_Factory.create(alternativeFlightInteractorProvider,
        passengerPriceCalculatorProvider,
        searchMetricsRepositoryProvider,
        searchParamsRepositoryProvider);
    this.alternativeDirectFlightsRepositoryProvider = new ru_cyvatix_di_AppComponent_alternativeDirectFlightsRepository(appComponentParam);
    // alternativeDirectFlightsRepositoryProvider, assigned just above, is reused by
    // DirectFlightsDataInteractor in initialize2.
    this.directDatesSuggestionProvider = DirectDatesSuggestionProvider_Factory.create(alternativeDirectFlightsRepositoryProvider,
        searchMetricsRepositoryProvider,
        searchParamsRepositoryProvider);
    this.hotelsSearchSuggestionProvider = HotelsSearchSuggestionProvider_Factory.create(searchParamsRepositoryProvider,
        blockingPlacesRepositoryProvider);
    // All four suggestion providers must be assigned before this line. ResultsViewModelBuilder
    // reads the resulting aggregate.
    this.hackedTipCardsProvider = HackedTipCardsProvider_Factory.create(
        cheaperDatesSuggestionProvider,
        cheaperRoutesSuggestionProvider,
        directDatesSuggestionProvider,
        hotelsSearchSuggestionProvider);
    // Maps suggestions using places, passenger prices and search params. ResultsViewModelBuilder
    // is the sole consumer.
    this.resultsSuggestionViewModelMapperProvider = ResultsSuggestionViewModelMapper_Factory.create(blockingPlacesRepositoryProvider,
        passengerPriceCalculatorProvider,
        searchParamsRepositoryProvider);
    this.badgeViewStateProvider = BadgeViewStateProvider_Factory.create(stringProvider);
    this.airportChangeLayoverCheckerProvider = new ru_cyvatix_di_AppComponent_airportChangeLayoverChecker(appComponentParam);
    this.overnightLayoverCheckerProvider = new ru_cyvatix_di_AppComponent_overnightLayoverChecker(appComponentParam);
    this.shortLayoverCheckerProvider = new ru_cyvatix_di_AppComponent_shortLayoverChecker(appComponentParam);
    // Combines the three layover checkers with the places repository. Its only consumer is
    // TicketViewStateProvider.
    this.segmentViewStateProvider = SegmentViewStateProvider_Factory.create(
        airportChangeLayoverCheckerProvider,
        overnightLayoverCheckerProvider,
        shortLayoverCheckerProvider,
        blockingPlacesRepositoryProvider);
    this.priceFormatterProvider = new ru_cyvatix_di_AppComponent_priceFormatter(appComponentParam);
    this.priceCurrencyConverterProvider = new ru_cyvatix_di_AppComponent_priceCurrencyConverter(appComponentParam);
    // Feeds only TicketViewStateProvider. priceCurrencyConverterProvider is reused later by
    // ResultsStatisticsInteractor.
    this.createDisplayPriceStringInteractorProvider = CreateDisplayPriceStringInteractor_Factory.create(
        priceFormatterProvider,
        priceCurrencyConverterProvider, passengerPriceCalculatorProvider);
    // Consumed by both ResultsViewModelBuilder and AdvertTicketViewModelProvider. Because it is
    // unscoped, each gets its own TicketViewStateProvider.
    this.ticketViewStateProvider = TicketViewStateProvider_Factory.create(appBuildInfoProvider,
        badgeViewStateProvider,
        segmentViewStateProvider,
        this.createDisplayPriceStringInteractorProvider,
        appPreferencesProvider);
    // Builds advert ticket view models from search params, ticket view states, brand tickets and
    // badges. ResultsViewModelBuilder reads it.
    this.advertTicketViewModelProvider = AdvertTicketViewModelProvider_Factory.create(searchParamsRepositoryProvider,
        ticketViewStateProvider,
        brandTicketRepositoryProvider,
        badgesInteractorProvider);
    this.mediaBannerRepositoryProvider = new ru_cyvatix_di_AppComponent_mediaBannerRepository(appComponentParam);
    this.featureFlagsRepositoryProvider = new ru_cyvatix_di_AppComponent_featureFlagsRepository(appComponentParam);
    this.remoteConfigRepositoryProvider = new ru_cyvatix_di_AppComponent_remoteConfigRepository(appComponentParam);
    // Combines feature flags with remoteConfigRepositoryProvider, not the Firebase-named provider
    // used elsewhere.
    this.shouldUseBannerConfigUseCaseProvider = ShouldUseBannerConfigUseCase_Factory.create(featureFlagsRepositoryProvider,
        remoteConfigRepositoryProvider);
    this.firebaseAbTestsRepositoryProvider = new ru_cyvatix_di_AppComponent_firebaseAbTestsRepository(appComponentParam);
    this.getBannerConfigurationUseCaseProvider = new ru_cyvatix_di_AppComponent_getBannerConfigurationUseCase(appComponentParam);
    // Five inputs, including ShouldUseBannerConfigUseCase and the banner configuration use case.
    // ResultsViewModelBuilder is its consumer.
    this.advertViewModelProvider = AdvertViewModelProvider_Factory.create(
        mediaBannerRepositoryProvider,
        shouldUseBannerConfigUseCaseProvider,
        firebaseAbTestsRepositoryProvider,
        appBuildInfoProvider,
        getBannerConfigurationUseCaseProvider);
    this.countDeltaBetweenOneAirportAndMetropolianUseCaseProvider = new ru_cyvatix_di_AppComponent_countDeltaBetweenOneAirportAndMetropolianUseCase(appComponentParam);
    // Uses filters, search data and the min-price delta use case. ResultsViewModelBuilder is the
    // only reader.
    this.metropolisViewModelProvider = MetropolisViewModelProvider_Factory.create(filtersRepositoryProvider,
        searchDataRepositoryProvider,
        countDeltaBetweenOneAirportAndMetropolianUseCaseProvider);
    this.sightseeingTicketsTipViewModelProvider = SightseeingTicketsTipViewModelProvider_Factory.create(
        searchMetricsRepositoryProvider);
    this.softFiltersViewModelProvider = SoftFiltersViewModelProvider_Factory.create(searchDataRepositoryProvider);
    this.colorProvider = new ru_cyvatix_di_AppComponent_colorProvider(appComponentParam);
    // The badge and ticket placeholder factories have no dependencies. They are created inline
    // rather than stored in fields, and nothing else in this component uses them.
    this.ticketsPlaceholdersBuilderProvider = TicketsPlaceholdersBuilder_Factory.create(BadgePlaceholderViewModelProvider_Factory.create(),
            TicketPlaceholderViewModelProvider_Factory.create(),
            stringProvider,
            colorProvider,
            searchParamsRepositoryProvider
            );
    this.emergencyInformerRepositoryProvider = new ru_cyvatix_di_AppComponent_emergencyInformerRepository(appComponentParam);
    // Emergency informer chain: repository adapter, then interactor, then model builder with an
    // inline, dependency-free model provider. The repository adapter also feeds the statistics
    // interactor further down.
    this.emergencyInformerInteractorProvider = EmergencyInformerInteractor_Factory.create(
        emergencyInformerRepositoryProvider);
    this.emergencyInformerModelBuilderProvider = EmergencyInformerModelBuilder_Factory.create(
        emergencyInformerInteractorProvider,
        EmergencyInformerModelProvider_Factory.create());
    this.directTicketsViewModelProvider = new ru_cyvatix_di_AppComponent_directTicketsViewModelProvider(appComponentParam);
    // Eighteen providers, all assigned above this call. The argument order follows the factory's
    // create signature, and providers of the same type could be swapped without a compile error.
    this.resultsViewModelBuilderProvider = ResultsViewModelBuilder_Factory.create(
        appBuildInfoProvider,
        badgesInteractorProvider,
        filtersRepositoryProvider,
        firebaseRemoteConfigRepositoryProvider,
        searchDataRepositoryProvider,
        searchMetricsRepositoryProvider,
        searchParamsRepositoryProvider,
        hackedTipCardsProvider,
        resultsSuggestionViewModelMapperProvider,
        ticketViewStateProvider,
        advertTicketViewModelProvider,
        advertViewModelProvider,
        metropolisViewModelProvider,
        sightseeingTicketsTipViewModelProvider,
        softFiltersViewModelProvider, ticketsPlaceholdersBuilderProvider,
        emergencyInformerModelBuilderProvider,
        directTicketsViewModelProvider
    );
    // The search results and sort type repositories go into ResultsInteractor here. initialize2
    // reuses them for the filter and sort interactors.
    this.searchResultsRepositoryProvider = new ru_cyvatix_di_AppComponent_searchResultsRepository(appComponentParam);
    this.sortTypeRepositoryProvider = new ru_cyvatix_di_AppComponent_sortTypeRepository(appComponentParam);
    // cachedResultsInfo is optional and may be null
    this.cachedResultsInfoProvider = InstanceFactory.createNullable(cachedResultsInfoParam);
    // DoubleCheck-wrapped with ten inputs. This single interactor is later passed to both
    // SubscriptionManageDelegate and ResultsPresenter, so it must be assigned before initialize2
    // runs.
    this.resultsInteractorProvider = DoubleCheck.provider(ResultsInteractor_Factory.create(this.filtersRepositoryProvider,
        this.hasFilterPresetsUseCaseProvider,
        this.searchInfoProvider,
        this.searchDashboardProvider,
        this.searchParamsRepositoryProvider,
        this.searchStatisticsInteractorProvider,
        this.resultsViewModelBuilderProvider,
        this.searchResultsRepositoryProvider, this.sortTypeRepositoryProvider,
        this.cachedResultsInfoProvider));
    this.brandTicketBuyInfoFactoryProvider = new ru_cyvatix_di_AppComponent_brandTicketBuyInfoFactory(appComponentParam);
    this.eventBusProvider = new ru_cyvatix_di_AppComponent_eventBus(appComponentParam);
    // The statistics tracker feeds five statistics factories here and in initialize2, and it is
    // also passed to ResultsPresenter directly.
    this.statisticsTrackerProvider = new ru_cyvatix_di_AppComponent_statisticsTracker(appComponentParam);
    this.filtersStatisticsProvider = FiltersStatistics_Factory.create(statisticsTrackerProvider);
    this.filtersStatsPersistentDataProvider = new ru_cyvatix_di_AppComponent_filtersStatsPersistentData(appComponentParam);
    // Five inputs, including both persistent statistics stores. ResultsPresenter is its only
    // consumer.
    this.filtersStatisticsInteractorProvider = FiltersStatisticsInteractor_Factory.create(resultsStatsPersistentDataProvider,
        filtersStatisticsProvider,
        filtersRepositoryProvider,
        searchParamsRepositoryProvider,
        filtersStatsPersistentDataProvider);
    this.emergencyInformerStatisticsProvider = EmergencyInformerStatistics_Factory.create(statisticsTrackerProvider);
    // Shares emergencyInformerRepositoryProvider with EmergencyInformerInteractor. Its only
    // consumer is ResultsPresenter.
    this.emergencyInformerStatisticsInteractorProvider = EmergencyInformerStatisticsInteractor_Factory.create(searchDataRepositoryProvider,
        emergencyInformerRepositoryProvider,
        emergencyInformerStatisticsProvider);
    this.performanceTrackerProvider = new ru_cyvatix_di_AppComponent_performanceTracker(appComponentParam);
    this.directTicketsStatisticsProvider = new ru_cyvatix_di_AppComponent_directTicketsStatistics(appComponentParam);
    this.asAppStatisticsProvider = new ru_cyvatix_di_AppComponent_asAppStatistics(appComponentParam);
    this.baggageInfoRepositoryProvider = new ru_cyvatix_di_AppComponent_baggageInfoRepository(appComponentParam);
    this.browserStatisticsPersistentDataProvider = new ru_cyvatix_di_AppComponent_browserStatisticsPersistentData(appComponentParam);
    this.statisticsMapperProvider = new ru_cyvatix_di_AppComponent_statisticsMapper(appComponentParam);
    // Reads the buy-statistics persistent data that BrowserStatisticsInteractor also receives,
    // together with search statistics, a mapper and the tracker.
    this.browserStatisticsProvider = BrowserStatistics_Factory.create(browserStatisticsPersistentDataProvider,
        searchStatisticsProvider, statisticsMapperProvider, statisticsTrackerProvider);
    this.profileStorageProvider = new ru_cyvatix_di_AppComponent_profileStorage(appComponentParam);
    this.documentsRepositoryProvider = new ru_cyvatix_di_AppComponent_documentsRepository(appComponentParam);
    this.rxSchedulersProvider = new ru_cyvatix_di_AppComponent_rxSchedulers(appComponentParam);
    // Eight inputs. This is the only consumer of rxSchedulersProvider and
    // documentsRepositoryProvider, and its result flows into ResultsStatisticsInteractor in
    // initialize2.
    this.browserStatisticsInteractorProvider = BrowserStatisticsInteractor_Factory.create(asAppStatisticsProvider,
        baggageInfoRepositoryProvider, browserStatisticsProvider,
        browserStatisticsPersistentDataProvider,
        resultsStatsPersistentDataProvider, profileStorageProvider,
        documentsRepositoryProvider, rxSchedulersProvider);
    this.resultsStatisticsProvider = ResultsStatistics_Factory.create(statisticsTrackerProvider);
    this.ticketStatisticsProvider = TicketStatistics_Factory.create(statisticsTrackerProvider);
    // Wraps the SingleCheck data source from the start of initialize. The repository is unscoped,
    // but all copies share that single source.
    this.ticketInfoStatesRepositoryProvider = TicketInfoStatesRepository_Factory.create(providesTicketStatesDataSourceProvider);
    this.currenciesRepositoryProvider = new ru_cyvatix_di_AppComponent_currenciesRepository(appComponentParam);
    // Derived from search params alone. Its single consumer is ResultsStatisticsInteractor.
    this.searchResultsExpirationInteractorProvider = SearchResultsExpirationInteractor_Factory.create(searchParamsRepositoryProvider);
    this.clientBadgesRepositoryProvider = new ru_cyvatix_di_AppComponent_clientBadgesRepository(appComponentParam);
  }

  /**
   * Second wiring pass. It reads many providers from initialize and assigns the presenter last,
   * because ResultsPresenter_Factory needs the delegate, router, interactor and the interactors
   * created above it. The resultsModuleParam and cachedResultsInfoParam arguments are not read
   * here.
   */
  public final void initialize2(final ResultsModule resultsModuleParam,
      final AppComponent appComponentParam, final CachedResultsInfo cachedResultsInfoParam) {
    // The baggage mapper factory has no dependencies and is created inline. TicketBaggageMapper is
    // used only by ResultsStatisticsInteractor.
    this.ticketBaggageMapperProvider = TicketBaggageMapper_Factory.create(BaggageMapper_Factory.create());
    // Thirteen inputs drawn from both passes, including the browser statistics interactor and the
    // ticket states repository. ResultsPresenter is the only consumer.
    this.resultsStatisticsInteractorProvider = ResultsStatisticsInteractor_Factory.create(brandTicketRepositoryProvider,
        browserStatisticsInteractorProvider, this.resultsStatisticsProvider, this.resultsStatsPersistentDataProvider, this.searchDataRepositoryProvider, this.searchParamsRepositoryProvider,
        priceCurrencyConverterProvider,
        ticketStatisticsProvider, ticketInfoStatesRepositoryProvider,
        currenciesRepositoryProvider,
        searchResultsExpirationInteractorProvider,
        clientBadgesRepositoryProvider,
        ticketBaggageMapperProvider);
    this.buyRepositoryProvider = new ru_cyvatix_di_AppComponent_buyRepository(appComponentParam);
    this.authRouterProvider = new ru_cyvatix_di_AppComponent_authRouter(appComponentParam);
    this.commonSubscriptionsRepositoryProvider = new ru_cyvatix_di_AppComponent_commonSubscriptionsRepository(appComponentParam);
    this.directionSubscriptionsRepositoryProvider = new ru_cyvatix_di_AppComponent_directionSubscriptionsRepository(appComponentParam);
    // Its only consumer is SubscriptionManageDelegate, which must therefore be assigned after this
    // line.
    this.subscriptionManageInteractorProvider = SubscriptionManageInteractor_Factory.create(commonSubscriptionsRepositoryProvider,
        directionSubscriptionsRepositoryProvider, searchParamsRepositoryProvider,
        deviceDataProvider);

    // Depends only on build info. It is consumed by SubscriptionManageDelegate.
    this.subscriptionAvailabilityInteractorProvider = SubscriptionAvailabilityInteractor_Factory.create(
        appBuildInfoProvider);
    // DoubleCheck-wrapped. It receives resultsInteractorProvider and resultsRouterProvider, both
    // DoubleCheck providers, so the delegate and the presenter see the same interactor and router
    // instances.
    this.subscriptionManageDelegateProvider = DoubleCheck.provider(SubscriptionManageDelegate_Factory.create(
        resultsInteractorProvider, resultsRouterProvider, authRouterProvider,
        profileStorageProvider, searchParamsRepositoryProvider,
        firebaseRemoteConfigRepositoryProvider, subscriptionManageInteractorProvider,
        subscriptionAvailabilityInteractorProvider));
    this.gateScriptsRepositoryProvider = new ru_cyvatix_di_AppComponent_gateScriptsRepository(appComponentParam);
    this.devSettingsProvider = new ru_cyvatix_di_AppComponent_devSettings(appComponentParam);
    this.placesRepositoryProvider = new ru_cyvatix_di_AppComponent_placesRepository(appComponentParam);
    // Built from search params, places and strings. This is the only use of
    // placesRepositoryProvider.
    this.searchingStringBuilderProvider = SearchingStringBuilder_Factory.create(searchParamsRepositoryProvider,
        placesRepositoryProvider, stringProvider);
    // Reuses getFilterPresetsUseCaseProvider from the presets chain in initialize.
    this.isDirectFilterEnabledInteractorProvider = IsDirectFilterEnabledInteractor_Factory.create(this.filtersRepositoryProvider,
        this.getFilterPresetsUseCaseProvider);
    // Uses the presets repository adapter directly. ResetFiltersInteractor consumes it on the next
    // line.
    this.clearFilterPresetsUseCaseProvider = ClearFilterPresetsUseCase_Factory.create(getFilterPresetsRepositoryProvider);
    // Resets state through search results, filters and ClearFilterPresetsUseCase, so it must
    // follow that use case.
    this.resetFiltersInteractorProvider = ResetFiltersInteractor_Factory.create(this.searchResultsRepositoryProvider, this.filtersRepositoryProvider,
        this.clearFilterPresetsUseCaseProvider);
    // Resets sorting using search data and the sort type repository assigned in initialize.
    this.resetSortTypeInteractorProvider = ResetSortTypeInteractor_Factory.create(searchDataRepositoryProvider,
        sortTypeRepositoryProvider);
    // Combines search params and build info. The result is passed to ResultsPresenter.
    this.isPriceCalendarAvailableInteractorProvider = IsPriceCalendarAvailableInteractor_Factory.create(searchParamsRepositoryProvider,
        appBuildInfoProvider);
    this.swapMetropolisFiltersUseCaseProvider = new ru_cyvatix_di_AppComponent_swapMetropolisFiltersUseCase(appComponentParam);
    // Needs the SwapMetropolisFiltersUseCase adapter assigned just above, plus filters, search
    // params and search results.
    this.swapAirportFiltersInteractorProvider = SwapAirportFiltersInteractor_Factory.create(filtersRepositoryProvider,
        swapMetropolisFiltersUseCaseProvider, searchParamsRepositoryProvider, this.searchResultsRepositoryProvider);
    // Uses the dashboard, search params and the event bus adapter. The event bus is also handed to
    // ResultsPresenter.
    this.searchStartInteractorProvider = SearchStartInteractor_Factory.create(searchDashboardProvider,
        searchParamsRepositoryProvider, eventBusProvider);
    // Both enable-filter interactors take the filters and search results repositories. Each ends
    // up in ResultsPresenter only.
    this.enableDirectFlightsFilterInteractorProvider = EnableDirectFlightsFilterInteractor_Factory.create(this.filtersRepositoryProvider,
        this.searchResultsRepositoryProvider);
    this.enableSightseeingFilterInteractorProvider = EnableSightseeingFilterInteractor_Factory.create(this.filtersRepositoryProvider,
        this.searchResultsRepositoryProvider);
    this.isAnyFilterEnabledInteractorProvider = IsAnyFilterEnabledInteractor_Factory.create(this.filtersRepositoryProvider);
    this.isDeviceOnlineInteractorProvider = IsDeviceOnlineInteractor_Factory.create(this.deviceDataProvider);
    this.directFlightsDataInteractorProvider = DirectFlightsDataInteractor_Factory.create(this.alternativeDirectFlightsRepositoryProvider);
    // The GetTicketInteractor adapter is passed both to GetSelectedTicketInteractor and directly
    // to ResultsPresenter.
    this.getTicketInteractorProvider = new ru_cyvatix_di_AppComponent_getTicketInteractor(appComponentParam);
    this.getSelectedTicketInteractorProvider = GetSelectedTicketInteractor_Factory.create(this.searchDashboardProvider, getTicketInteractorProvider);
    this.ticketInfoStatesInteractorProvider = TicketInfoStatesInteractor_Factory.create(this.ticketInfoStatesRepositoryProvider);
    this.getHotelCitySearchParametersUseCaseProvider = GetHotelCitySearchParametersUseCase_Factory.create(this.searchParamsRepositoryProvider);
    this.lastStartedSearchSignRepositoryProvider = new ru_cyvatix_di_AppComponent_lastStartedSearchSignRepository(appComponentParam);
    // The repository adapter on the line above is this use case's only input, and the use case
    // goes only to ResultsPresenter.
    this.getLastStartedSearchSignUseCaseProvider = GetLastStartedSearchSignUseCase_Factory.create(this.lastStartedSearchSignRepositoryProvider);
    // Last step because it needs forty providers from both passes. The first get() builds the
    // presenter and later ones return it. Passing arguments out of order only compiles when the
    // swapped providers share a type.
    this.resultsPresenterProvider = DoubleCheck.provider(ResultsPresenter_Factory.create(this.resultsRouterProvider,
        this.hasSelectedTicketInteractorProvider, isSearchDataAvailableInteractorProvider,
        this.resultsInteractorProvider, this.brandTicketBuyInfoFactoryProvider,this.brandTicketRepositoryProvider,this.appBuildInfoProvider,
        cheaperRoutesSuggestionProvider, eventBusProvider,
        this.filtersStatisticsInteractorProvider, emergencyInformerStatisticsInteractorProvider,
        mediaBannerRepositoryProvider,
        performanceTrackerProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider,
        statisticsTrackerProvider, directTicketsStatisticsProvider, this.resultsStatisticsInteractorProvider,
        this.buyRepositoryProvider, this.subscriptionManageDelegateProvider, this.gateScriptsRepositoryProvider,this.devSettingsProvider,
        featureFlagsRepositoryProvider,
        this.searchingStringBuilderProvider,
        this.isDirectFilterEnabledInteractorProvider,
        this.resetFiltersInteractorProvider, this.resetSortTypeInteractorProvider,
        this.isPriceCalendarAvailableInteractorProvider,

        this.swapAirportFiltersInteractorProvider, this.searchStartInteractorProvider,
        this.enableDirectFlightsFilterInteractorProvider,
        this.enableSightseeingFilterInteractorProvider,
        this.isAnyFilterEnabledInteractorProvider, this.isDeviceOnlineInteractorProvider,
        directFlightsDataInteractorProvider,
        getTicketInteractorProvider,
        getSelectedTicketInteractorProvider,
        ticketInfoStatesInteractorProvider,

        getHotelCitySearchParametersUseCaseProvider,
        getLastStartedSearchSignUseCaseProvider));
  }

  /**
   * Returns the DoubleCheck-cached presenter, so repeated calls on one component give the same
   * ResultsPresenter. A fresh one needs a new component. Building it runs the AppComponent
   * adapters, and any of them that gets null throws there.
   */
  @Override
  public ResultsPresenter getPresenter() {
    return resultsPresenterProvider.get();
  }

  /**
   * Collects the two external inputs for the component. The interface methods and the set* methods
   * write the same fields and both return the builder for chaining.
   */
  public static final class Builder implements ResultsComponent.Builder {
    public AppComponent appComponent;
    public CachedResultsInfo cachedResultsInfo;
    private Builder() {}

    /**
     * Delegates to setAppComponent, so a null argument fails here with NullPointerException
     * instead of at build().
     */
    @Override
    public ResultsComponent.Builder appComponent(AppComponent appComponentParam) {
      setAppComponent(appComponentParam);
      return this;
    }

    /**
     * Accepts null. The value is only wrapped later by InstanceFactory.createNullable.
     */
    @Override
    public ResultsComponent.Builder cachedResultsInfo(CachedResultsInfo cachedResultsInfoParam) {
      setCachedResultsInfo(cachedResultsInfoParam);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponent was never set, while cachedResultsInfo stays
     * optional. Each call creates a new ResultsModule and a new component, so two calls on one
     * builder give two independent graphs and two presenters.
     */
    @Override
    public ResultsComponent build() {

      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerResultsComponent(new ResultsModule(),
          appComponent, cachedResultsInfo);
    }

    /**
     * Rejects null with NullPointerException. Calling it again replaces the earlier AppComponent.
     */
    public Builder setAppComponent(AppComponent appComponentParam) {
      Preconditions.checkNotNull(appComponentParam);
      this.appComponent = appComponentParam;
      return this;
    }

    /**
     * No null check, and the last value set wins. null means the interactor receives no cached
     * results info.
     */
    public Builder setCachedResultsInfo(CachedResultsInfo cachedResultsInfo) {
      this.cachedResultsInfo = cachedResultsInfo;
      return this;
    }
  }

  /**
   * Adapter for SwapMetropolisFiltersUseCase. Its only consumer is SwapAirportFiltersInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_swapMetropolisFiltersUseCase implements Provider<SwapMetropolisFiltersUseCase> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_swapMetropolisFiltersUseCase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SwapMetropolisFiltersUseCase get() {
      Object localInstance = appComponent.swapMetropolisFiltersUseCase();
      // checkNotNullFromComponent throws NullPointerException if AppComponent returns null, so a
      // missing binding surfaces on first get(), not at construction. Every adapter below follows
      // this pattern.
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SwapMetropolisFiltersUseCase) localInstance;
    }
  }

  /**
   * Adapter for PlacesRepository. It feeds only SearchingStringBuilder.
   */
  public static class ru_cyvatix_di_AppComponent_placesRepository implements Provider<PlacesRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_placesRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlacesRepository get() {
      Object localInstance = appComponent.placesRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (PlacesRepository) localInstance;
    }
  }

  /**
   * Adapter for DevSettings, passed straight to ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_devSettings implements Provider<DevSettings> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_devSettings(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DevSettings get() {
      Object localInstance = appComponent.devSettings();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (DevSettings) localInstance;
    }
  }

  /**
   * Adapter for GateScriptsRepository, consumed only by ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_gateScriptsRepository implements Provider<GateScriptsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_gateScriptsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GateScriptsRepository get() {
      Object localInstance = appComponent.gateScriptsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (GateScriptsRepository) localInstance;
    }
  }

  /**
   * Adapter for direction subscriptions. Its only consumer is SubscriptionManageInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_directionSubscriptionsRepository implements Provider<DirectionSubscriptionsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_directionSubscriptionsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DirectionSubscriptionsRepository get() {
      Object localInstance = appComponent.directionSubscriptionsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (DirectionSubscriptionsRepository) localInstance;
    }
  }

  /**
   * Adapter for common subscriptions, read only by SubscriptionManageInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_commonSubscriptionsRepository implements Provider<CommonSubscriptionsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_commonSubscriptionsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonSubscriptionsRepository get() {
      Object localInstance = appComponent.commonSubscriptionsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (CommonSubscriptionsRepository) localInstance;
    }
  }

  /**
   * Adapter for AuthRouter. It reaches only SubscriptionManageDelegate.
   */
  public static class ru_cyvatix_di_AppComponent_authRouter implements Provider<AuthRouter> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_authRouter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthRouter get() {
      Object localInstance = appComponent.authRouter();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AuthRouter) localInstance;
    }
  }

  /**
   * Adapter for BuyRepository, passed directly to ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_buyRepository implements Provider<BuyRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_buyRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuyRepository get() {
      Object localInstance = appComponent.buyRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BuyRepository) localInstance;
    }
  }

  /**
   * Adapter for client badges, consumed only by ResultsStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_clientBadgesRepository implements Provider<ClientBadgesRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_clientBadgesRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ClientBadgesRepository get() {
      Object localInstance = appComponent.clientBadgesRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (ClientBadgesRepository) localInstance;
    }
  }

  /**
   * Adapter for currencies, consumed only by ResultsStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_currenciesRepository implements Provider<CurrenciesRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_currenciesRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrenciesRepository get() {
      Object localInstance = appComponent.currenciesRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (CurrenciesRepository) localInstance;
    }
  }

  /**
   * Adapter for RxSchedulers. Its single consumer is BrowserStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_rxSchedulers(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxSchedulers get() {
      Object localInstance = appComponent.rxSchedulers();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (RxSchedulers) localInstance;
    }
  }

  /**
   * Adapter for DocumentsRepository, read only by BrowserStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_documentsRepository implements Provider<DocumentsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_documentsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DocumentsRepository get() {
      Object localInstance = appComponent.documentsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (DocumentsRepository) localInstance;
    }
  }

  /**
   * Adapter for ProfileStorage, shared by BrowserStatisticsInteractor and
   * SubscriptionManageDelegate.
   */
  public static class ru_cyvatix_di_AppComponent_profileStorage implements Provider<ProfileStorage> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_profileStorage(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileStorage get() {
      Object localInstance = appComponent.profileStorage();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (ProfileStorage) localInstance;
    }
  }

  /**
   * Adapter for StatisticsMapper. BrowserStatistics is the only consumer.
   */
  public static class ru_cyvatix_di_AppComponent_statisticsMapper implements Provider<StatisticsMapper> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_statisticsMapper(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatisticsMapper get() {
      Object localInstance = appComponent.statisticsMapper();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (StatisticsMapper) localInstance;
    }
  }

  /**
   * Forwards browserStatisticsPersistentData() but returns BuyStatisticsPersistentData.
   * BrowserStatistics and BrowserStatisticsInteractor both read it.
   */
  public static class ru_cyvatix_di_AppComponent_browserStatisticsPersistentData implements Provider<BuyStatisticsPersistentData> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_browserStatisticsPersistentData(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BuyStatisticsPersistentData get() {
      Object localInstance = appComponent.browserStatisticsPersistentData();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BuyStatisticsPersistentData) localInstance;
    }
  }

  /**
   * Adapter for baggage info, consumed by BrowserStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_baggageInfoRepository implements Provider<BaggageInfoRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_baggageInfoRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaggageInfoRepository get() {
      Object localInstance = appComponent.baggageInfoRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BaggageInfoRepository) localInstance;
    }
  }

  /**
   * Adapter for AsAppStatistics, used only by BrowserStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_asAppStatistics implements Provider<AsAppStatistics> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_asAppStatistics(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AsAppStatistics get() {
      Object localInstance = appComponent.asAppStatistics();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AsAppStatistics) localInstance;
    }
  }

  /**
   * Adapter for direct-ticket statistics, passed straight to ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_directTicketsStatistics implements Provider<ResultsDirectTicketsStatistics> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_directTicketsStatistics(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResultsDirectTicketsStatistics get() {
      Object localInstance = appComponent.directTicketsStatistics();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (ResultsDirectTicketsStatistics) localInstance;
    }
  }

  /**
   * Adapter for PerformanceTracker. ResultsPresenter is the only consumer.
   */
  public static class ru_cyvatix_di_AppComponent_performanceTracker implements Provider<PerformanceTracker> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_performanceTracker(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PerformanceTracker get() {
      Object localInstance = appComponent.performanceTracker();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (PerformanceTracker) localInstance;
    }
  }

  /**
   * Adapter for filter statistics persistence. FiltersStatisticsInteractor reads it.
   */
  public static class ru_cyvatix_di_AppComponent_filtersStatsPersistentData implements Provider<FiltersStatsPersistentData> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_filtersStatsPersistentData(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FiltersStatsPersistentData get() {
      Object localInstance = appComponent.filtersStatsPersistentData();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (FiltersStatsPersistentData) localInstance;
    }
  }

  /**
   * Adapter for StatisticsTracker. It feeds the filters, emergency informer, browser, results and
   * ticket statistics factories as well as ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_statisticsTracker implements Provider<StatisticsTracker> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_statisticsTracker(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatisticsTracker get() {
      Object localInstance = appComponent.statisticsTracker();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (StatisticsTracker) localInstance;
    }
  }

  /**
   * Adapter for the event bus, shared by SearchStartInteractor and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_eventBus implements Provider<BusProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_eventBus(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusProvider get() {
      Object localInstance = appComponent.eventBus();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BusProvider) localInstance;
    }
  }

  /**
   * Adapter for brand ticket buy info, passed straight to ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_brandTicketBuyInfoFactory implements Provider<BrandTicketBuyInfoFactory> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_brandTicketBuyInfoFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BrandTicketBuyInfoFactory get() {
      Object localInstance = appComponent.brandTicketBuyInfoFactory();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BrandTicketBuyInfoFactory) localInstance;
    }
  }

  /**
   * Adapter for SortingTypeRepository, used by ResultsInteractor and ResetSortTypeInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_sortTypeRepository implements Provider<SortingTypeRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_sortTypeRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SortingTypeRepository get() {
      Object localInstance = appComponent.sortTypeRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SortingTypeRepository) localInstance;
    }
  }

  /**
   * Adapter for SearchResultsRepository. It is used by ResultsInteractor, ResetFiltersInteractor,
   * SwapAirportFiltersInteractor and both enable-filter interactors.
   */
  public static class ru_cyvatix_di_AppComponent_searchResultsRepository implements Provider<SearchResultsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchResultsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchResultsRepository get() {
      Object localInstance = appComponent.searchResultsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchResultsRepository) localInstance;
    }
  }


  /**
   * Adapter for DirectTicketsViewModelProvider. The object comes whole from AppComponent and goes
   * into ResultsViewModelBuilder.
   */
  public static class ru_cyvatix_di_AppComponent_directTicketsViewModelProvider implements Provider<DirectTicketsViewModelProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_directTicketsViewModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DirectTicketsViewModelProvider get() {
      Object localInstance = appComponent.directTicketsViewModelProvider();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (DirectTicketsViewModelProvider) localInstance;
    }
  }
  /**
   * Adapter for EmergencyInformerRepository, shared by EmergencyInformerInteractor and
   * EmergencyInformerStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_emergencyInformerRepository implements Provider<EmergencyInformerRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_emergencyInformerRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EmergencyInformerRepository get() {
      Object localInstance = appComponent.emergencyInformerRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (EmergencyInformerRepository) localInstance;
    }
  }

  /**
   * Adapter for ColorProvider. Its only consumer is TicketsPlaceholdersBuilder.
   */
  public static class ru_cyvatix_di_AppComponent_colorProvider implements Provider<ColorProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_colorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ColorProvider get() {
      Object localInstance = appComponent.colorProvider();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (ColorProvider) localInstance;
    }
  }



  /**
   * Adapter for the min-price delta use case, consumed by MetropolisViewModelProvider. Unlike its
   * neighbours, it stores the result in a typed local, so no cast is needed after the null check.
   */
  public static class ru_cyvatix_di_AppComponent_countDeltaBetweenOneAirportAndMetropolianUseCase implements Provider<CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_countDeltaBetweenOneAirportAndMetropolianUseCase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase get() {
      CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase localInstance = appComponent.countDeltaBetweenOneAirportAndMetropolianUseCase();
      Preconditions.checkNotNullFromComponent(localInstance);
      return localInstance;
    }
  }

  /**
   * Adapter for the banner configuration use case. It feeds AdvertViewModelProvider.
   */
  public static class ru_cyvatix_di_AppComponent_getBannerConfigurationUseCase implements Provider<GetBannerConfigurationUseCase> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_getBannerConfigurationUseCase(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetBannerConfigurationUseCase get() {
      Object localInstance = appComponent.getBannerConfigurationUseCase();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (GetBannerConfigurationUseCase) localInstance;
    }
  }

  /**
   * Adapter for AbTestRepository, read only by AdvertViewModelProvider.
   */
  public static class ru_cyvatix_di_AppComponent_firebaseAbTestsRepository implements Provider<AbTestRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_firebaseAbTestsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AbTestRepository get() {
      Object localInstance = appComponent.firebaseAbTestsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AbTestRepository) localInstance;
    }
  }

  /**
   * Forwards remoteConfigRepository(), not firebaseRemoteConfigRepository(). Its only consumer is
   * ShouldUseBannerConfigUseCase.
   */
  public static class ru_cyvatix_di_AppComponent_remoteConfigRepository implements Provider<AsRemoteConfigRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_remoteConfigRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AsRemoteConfigRepository get() {
      Object localInstance = appComponent.remoteConfigRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AsRemoteConfigRepository) localInstance;
    }
  }

  /**
   * Adapter for feature flags, shared by ShouldUseBannerConfigUseCase and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_featureFlagsRepository implements Provider<FeatureFlagsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_featureFlagsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureFlagsRepository get() {
      Object localInstance = appComponent.featureFlagsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (FeatureFlagsRepository) localInstance;
    }
  }

  /**
   * Adapter for media banners, used by AdvertViewModelProvider and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_mediaBannerRepository implements Provider<MediaBannerRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_mediaBannerRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MediaBannerRepository get() {
      Object localInstance = appComponent.mediaBannerRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (MediaBannerRepository) localInstance;
    }
  }

  /**
   * Adapter for CurrencyPriceConverter, used by CreateDisplayPriceStringInteractor and
   * ResultsStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_priceCurrencyConverter implements Provider<CurrencyPriceConverter> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_priceCurrencyConverter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrencyPriceConverter get() {
      Object localInstance = appComponent.priceCurrencyConverter();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (CurrencyPriceConverter) localInstance;
    }
  }

  /**
   * Adapter for PriceFormatter. Its only consumer is CreateDisplayPriceStringInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_priceFormatter implements Provider<PriceFormatter> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_priceFormatter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PriceFormatter get() {
      Object localInstance = appComponent.priceFormatter();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (PriceFormatter) localInstance;
    }
  }

  /**
   * Adapter for the short layover checker. SegmentViewStateProvider takes it together with the
   * other two checkers.
   */
  public static class ru_cyvatix_di_AppComponent_shortLayoverChecker implements Provider<ShortLayoverChecker> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_shortLayoverChecker(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ShortLayoverChecker get() {
      Object localInstance = appComponent.shortLayoverChecker();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (ShortLayoverChecker) localInstance;
    }
  }

  /**
   * Adapter for the overnight layover checker, consumed by SegmentViewStateProvider.
   */
  public static class ru_cyvatix_di_AppComponent_overnightLayoverChecker implements Provider<OvernightLayoverChecker> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_overnightLayoverChecker(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OvernightLayoverChecker get() {
      Object localInstance = appComponent.overnightLayoverChecker();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (OvernightLayoverChecker) localInstance;
    }
  }

  /**
   * Adapter for the airport change layover checker, consumed by SegmentViewStateProvider.
   */
  public static class ru_cyvatix_di_AppComponent_airportChangeLayoverChecker implements Provider<AirportChangeLayoverChecker> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_airportChangeLayoverChecker(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AirportChangeLayoverChecker get() {
      Object localInstance = appComponent.airportChangeLayoverChecker();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AirportChangeLayoverChecker) localInstance;
    }
  }

  /**
   * Adapter for alternative direct flights, shared by DirectDatesSuggestionProvider and
   * DirectFlightsDataInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_alternativeDirectFlightsRepository implements Provider<AlternativeDirectFlightsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_alternativeDirectFlightsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlternativeDirectFlightsRepository get() {
      Object localInstance = appComponent.alternativeDirectFlightsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AlternativeDirectFlightsRepository) localInstance;
    }
  }

  /**
   * Forwards firebaseRemoteConfigRepository(). It feeds ResultsViewModelBuilder and
   * SubscriptionManageDelegate.
   */
  public static class ru_cyvatix_di_AppComponent_firebaseRemoteConfigRepository implements Provider<AsRemoteConfigRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_firebaseRemoteConfigRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AsRemoteConfigRepository get() {
      Object localInstance = appComponent.firebaseRemoteConfigRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AsRemoteConfigRepository) localInstance;
    }
  }

  /**
   * Adapter for AppBuildInfo. Its consumers are TicketViewStateProvider, AdvertViewModelProvider,
   * ResultsViewModelBuilder, SubscriptionAvailabilityInteractor,
   * IsPriceCalendarAvailableInteractor and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_appBuildInfo implements Provider<AppBuildInfo> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_appBuildInfo(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppBuildInfo get() {
      Object localInstance = appComponent.appBuildInfo();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AppBuildInfo) localInstance;
    }
  }

  /**
   * Adapter for SubscriptionsDBHandler, consumed only by SearchStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_subscriptionsDBHandler implements Provider<SubscriptionsDBHandler> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_subscriptionsDBHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionsDBHandler get() {
      Object localInstance = appComponent.subscriptionsDBHandler();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SubscriptionsDBHandler) localInstance;
    }
  }

  /**
   * Adapter for stats preferences, read only by SearchStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_statsPrefsRepository implements Provider<StatsPrefsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_statsPrefsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatsPrefsRepository get() {
      Object localInstance = appComponent.statsPrefsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (StatsPrefsRepository) localInstance;
    }
  }

  /**
   * Adapter for SearchStatistics, shared by SearchStatisticsInteractor and BrowserStatistics.
   */
  public static class ru_cyvatix_di_AppComponent_searchStatistics implements Provider<SearchStatistics> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchStatistics(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchStatistics get() {
      Object localInstance = appComponent.searchStatistics();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchStatistics) localInstance;
    }
  }

  /**
   * Adapter for results statistics persistence. It feeds the search, filters, browser and results
   * statistics interactors.
   */
  public static class ru_cyvatix_di_AppComponent_resultsStatsPersistentData implements Provider<ResultsStatsPersistentData> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_resultsStatsPersistentData(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResultsStatsPersistentData get() {
      Object localInstance = appComponent.resultsStatsPersistentData();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (ResultsStatsPersistentData) localInstance;
    }
  }

  /**
   * Adapter for PlanesRepository, consumed by SearchStatisticsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_planesRepository implements Provider<PlanesRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_planesRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlanesRepository get() {
      Object localInstance = appComponent.planesRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (PlanesRepository) localInstance;
    }
  }

  /**
   * Adapter for BrandTicketRepository, used by SearchStatisticsInteractor,
   * AdvertTicketViewModelProvider, ResultsStatisticsInteractor and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_brandTicketRepository implements Provider<BrandTicketRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_brandTicketRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BrandTicketRepository get() {
      Object localInstance = appComponent.brandTicketRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BrandTicketRepository) localInstance;
    }
  }

  /**
   * Adapter for BadgesInteractor. It feeds SortFactory, SearchStatisticsInteractor,
   * AdvertTicketViewModelProvider and ResultsViewModelBuilder.
   */
  public static class ru_cyvatix_di_AppComponent_badgesInteractor implements Provider<BadgesInteractor> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_badgesInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BadgesInteractor get() {
      Object localInstance = appComponent.badgesInteractor();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BadgesInteractor) localInstance;
    }
  }

  /**
   * Adapter for SearchInfo. Its only consumer is ResultsInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_searchInfo implements Provider<SearchInfo> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchInfo(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchInfo get() {
      Object localInstance = appComponent.searchInfo();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchInfo) localInstance;
    }
  }

  /**
   * Adapter for FilterPresetsRepository, read by GetFilterPresetsUseCase and
   * ClearFilterPresetsUseCase.
   */
  public static class ru_cyvatix_di_AppComponent_getFilterPresetsRepository implements Provider<FilterPresetsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_getFilterPresetsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FilterPresetsRepository get() {
      Object localInstance = appComponent.getFilterPresetsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (FilterPresetsRepository) localInstance;
    }
  }

  /**
   * Adapter for FiltersRepository. It reaches the results interactor, the view-model builder,
   * metropolis models, filter statistics and every filter interactor.
   */
  public static class ru_cyvatix_di_AppComponent_filtersRepository implements Provider<FiltersRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_filtersRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FiltersRepository get() {
      Object localInstance = appComponent.filtersRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (FiltersRepository) localInstance;
    }
  }

  /**
   * Adapter for SearchDataRepository, one of the most widely consumed bindings, including by
   * statistics, view models, the interactors and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_searchDataRepository implements Provider<SearchDataRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchDataRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      Object localInstance = appComponent.searchDataRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchDataRepository) localInstance;
    }
  }

  /**
   * Adapter for SearchDashboard, used by HasSelectedTicketInteractor, ResultsInteractor,
   * SearchStartInteractor and GetSelectedTicketInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_searchDashboard implements Provider<SearchDashboard> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchDashboard(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDashboard get() {
      Object localInstance = appComponent.searchDashboard();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchDashboard) localInstance;
    }
  }

  /**
   * Adapter for GlobalFiltersRouter. Its only consumer is ResultsRouter.
   */
  public static class ru_cyvatix_di_AppComponent_globalFiltersRouter implements Provider<GlobalFiltersRouter> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_globalFiltersRouter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GlobalFiltersRouter get() {
      Object localInstance = appComponent.globalFiltersRouter();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (GlobalFiltersRouter) localInstance;
    }
  }

  /**
   * Adapter for device data, used by ResultsRouter, SearchStatisticsInteractor,
   * SubscriptionManageInteractor and IsDeviceOnlineInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_deviceDataProvider implements Provider<DeviceDataProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_deviceDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      Object localInstance = appComponent.deviceDataProvider();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (DeviceDataProvider) localInstance;
    }
  }

  /**
   * Adapter for StringProvider, used by the price hint formatter, ResultsRouter,
   * BadgeViewStateProvider, TicketsPlaceholdersBuilder and SearchingStringBuilder.
   */
  public static class ru_cyvatix_di_AppComponent_stringProvider implements Provider<StringProvider> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_stringProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringProvider get() {
      Object localInstance = appComponent.stringProvider();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (StringProvider) localInstance;
    }
  }

  /**
   * Adapter for BlockingPlacesRepository, used by ResultsRouter, HotelsSearchSuggestionProvider,
   * ResultsSuggestionViewModelMapper and SegmentViewStateProvider.
   */
  public static class ru_cyvatix_di_AppComponent_blockingPlacesRepository implements Provider<BlockingPlacesRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_blockingPlacesRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BlockingPlacesRepository get() {
      Object localInstance = appComponent.blockingPlacesRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (BlockingPlacesRepository) localInstance;
    }
  }

  /**
   * Adapter for HotelsSearchInteractor. ResultsRouter is its only consumer.
   */
  public static class ru_cyvatix_di_AppComponent_hotelsSearchInteractor implements Provider<HotelsSearchInteractor> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_hotelsSearchInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HotelsSearchInteractor get() {
      Object localInstance = appComponent.hotelsSearchInteractor();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (HotelsSearchInteractor) localInstance;
    }
  }

  /**
   * Adapter for SearchParamsRepository, the most widely shared binding here. Every get() asks
   * AppComponent again rather than caching.
   */
  public static class ru_cyvatix_di_AppComponent_searchParamsRepository implements Provider<SearchParamsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchParamsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchParamsRepository get() {
      Object localInstance = appComponent.searchParamsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchParamsRepository) localInstance;
    }
  }

  /**
   * Adapter for search metrics, used by AlternativeFlightInteractor, SearchStatisticsInteractor,
   * the three date and route suggestion providers, the sightseeing tip provider and
   * ResultsViewModelBuilder.
   */
  public static class ru_cyvatix_di_AppComponent_searchMetricsRepository implements Provider<SearchMetricsRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_searchMetricsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchMetricsRepository get() {
      Object localInstance = appComponent.searchMetricsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (SearchMetricsRepository) localInstance;
    }
  }

  /**
   * Adapter for AppPreferences, read by PassengerPriceCalculator, PassengerPriceHintFormatter and
   * TicketViewStateProvider.
   */
  public static class ru_cyvatix_di_AppComponent_appPreferences implements Provider<AppPreferences> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_appPreferences(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      Object localInstance = appComponent.appPreferences();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AppPreferences) localInstance;
    }
  }

  /**
   * Adapter for alternative flights. Its single consumer is AlternativeFlightInteractor.
   */
  public static class ru_cyvatix_di_AppComponent_alternativeFlightsRepository implements Provider<AlternativeFlightRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_alternativeFlightsRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlternativeFlightRepository get() {
      Object localInstance = appComponent.alternativeFlightsRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AlternativeFlightRepository) localInstance;
    }
  }

  /**
   * Adapter for GetTicketInteractor, shared by GetSelectedTicketInteractor and ResultsPresenter.
   */
  public static class ru_cyvatix_di_AppComponent_getTicketInteractor implements Provider<GetTicketInteractor> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_getTicketInteractor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GetTicketInteractor get() {
      Object localInstance = appComponent.getTicketInteractor();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (GetTicketInteractor) localInstance;
    }
  }

  /**
   * Adapter for the last started search sign repository. It feeds GetLastStartedSearchSignUseCase.
   */
  public static class ru_cyvatix_di_AppComponent_lastStartedSearchSignRepository implements Provider<LastStartedSearchSignRepository> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_lastStartedSearchSignRepository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LastStartedSearchSignRepository get() {
      Object localInstance = appComponent.lastStartedSearchSignRepository();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (LastStartedSearchSignRepository) localInstance;
    }
  }

  /**
   * Adapter for AppRouter. Its only consumer is ResultsRouter, so app-level navigation reaches
   * this screen through the router alone.
   */
  public static class ru_cyvatix_di_AppComponent_appRouter implements Provider<AppRouter> {
    public final AppComponent appComponent;

    public ru_cyvatix_di_AppComponent_appRouter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppRouter get() {
      Object localInstance = appComponent.appRouter();
      Preconditions.checkNotNullFromComponent(localInstance);
      return (AppRouter) localInstance;
    }
  }
}
