/*
 * Runs one flight search at a time on top of the SDK's ticket-search stream and publishes its
 * progress as SearchStatus values. prepareAndStartSearch normalizes and saves the params, then
 * calls startSearch. startSearch cancels any running search, resets the shared repositories and
 * filters, and subscribes to the SDK events. Each event may wait on a badge request and is then
 * routed by handleSearchEventReceived to the ready, data or search-id handlers, which fill the
 * data, filter and badge repositories and send statistics. Every subscription tied to a search
 * goes into searchDisposable, so stopSearch, handleError and handleNoResults end all of them at
 * once, and setSearchStatus is the single place where the status field and its relay change
 * together.
 */
package ru.cyvatix.search;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cyvatix.common.currencies.CurrencyRatesRepository;
import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceLoggingKt;
import cyvatix.common.performance.PerformanceMetric;
import cyvatix.common.performance.PerformanceTracker;
import cyvatix.flights.search.filters.data.FiltersRepository;
import cyvatix.flights.search.filters.domain.InitFiltersUseCase;
import cyvatix.flights.search.filters.domain.UpdateFiltersUseCase;
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter;
import cyvatix.flights.search.filters.domain.presets.AddFilterPresetUseCase;
import cyvatix.flights.search.filters.domain.presets.ClearFilterPresetsUseCase;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;
import okhttp3.Interceptor;

import ru.cyvatix.BusProvider;
import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.abtests.SearchResultsType;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.SearchInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.api.history.converters.HistoryItemConverter;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.core.http.exception.ConnectionException;
import ru.cyvatix.core.http.exception.ParseException;
import ru.cyvatix.core.http.exception.ServerException;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.core.search.parsing.SearchDataParser;
import ru.cyvatix.core.search.searching.SearchEvent;
import ru.cyvatix.db.objects.history.HistoryItemDbModel;
import ru.cyvatix.ottoevents.search.HistoryItemAddedEvent;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.results.badges.BadgesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.params.SearchParamsRepository;
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl;
import ru.cyvatix.repositories.searching.params.SearchParamsStorage;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.screen.ticket.adapter.v1.downgrade.GetOfferSelectionRuleUseCase;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.badges.TicketBadgeMarker;
import ru.cyvatix.search.searchsource.SearchSourceStore;
import ru.cyvatix.search.stats.FirstTicketsStatisticsInteractor;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.statistics.data.ExpectedMinPriceData;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.MarketingTracker;

import timber.log.Timber;

@Deprecated
public class SearchManager {

    public static final String TAG = SearchManager.class.getSimpleName();

    /**
     * Holds every subscription tied to the current search. clear() is used rather than dispose(),
     * so the same container keeps working for the next search.
     */
    public final CompositeDisposable searchDisposable = new CompositeDisposable();
    /**
     * A PublishRelay keeps no value, so a subscriber sees only statuses set after it subscribes.
     * The current value stays readable through getSearchStatus.
     */
    public final Relay<SearchStatus> searchStatusRelay = PublishRelay.create();
    public final Relay<SearchResultsType.SearchResultsTypeState> searchResultsTypeRelay = PublishRelay.create();

    public final CyvatixSDKInterface cyvatixSDK;
    public final SearchDataRepository searchDataRepository;
    public final SearchMetricsRepository searchMetricsRepository;
    public final FiltersRepository filtersRepository;
    public final InitFiltersUseCase initFiltersUseCase;
    public final UpdateFiltersUseCase updateFiltersUseCase;
    public final AddFilterPresetUseCase addFilterPresetUseCase;
    public final ClearFilterPresetsUseCase clearFilterPresetsUseCase;
    public final SearchParamsStorage searchParamsStorage;
    public final SearchParamsRepository searchParamsRepository;
    public final SearchParamsRepositoryV1Impl searchParamsRepositoryV1Impl;
    public final SubscriptionsUpdateRepository subscriptionsUpdateRepository;
    public final SearchStartHandler searchStartHandler;
    public final HistoryRepository historyRepository;
    public final JwtHeaderInterceptor jwtHeaderInterceptor;
    public final UnauthorizedInterceptor unauthorizedInterceptor;
    public final Interceptor dnsBypassInterceptor;
    public final Interceptor okHttpErrorInterceptor;
    public final AppsflyerHeaderInterceptor appsflyerHeaderInterceptor;
    public final Interceptor loggingInterceptor;
    public final StatsPrefsRepository statsPrefsRepository;
    public final CurrencyRatesRepository currencyRatesRepository;
    public final BusProvider eventBus;
    public final AppRouter appRouter;
    public final SearchStatisticsInteractor statsInteractor;
    public final SearchInfo searchInfo;
    public final DevSettings devSettings;
    public final BadgesInteractor badgesInteractor;
    public final BadgesRepository badgesRepository;
    public final AppBuildInfo appBuildInfo;
    public final PerformanceTracker performanceTracker;
    public final RxSchedulers rxSchedulers;
    public final TicketBadgeMarker ticketBadgeMarker;
    public final Dns dns;
    public final SharedPreferences preferences;
    public final SearchResultsHandler searchResultsHandler;
    public final SearchSourceStore searchSourceStore;
    public final AbTestRepository abTestRepository;
    public final GetOfferSelectionRuleUseCase getOfferSelectionRule;
    public final FirstTicketsStatisticsInteractor firstTicketsStatisticsInteractor;
    public final HostsConfig hostsConfig;

    public SearchStatus searchStatus;
    /**
     * Set by prepareSearchParams before the params are saved. getTicketsInfo reads it to choose
     * how tickets are counted.
     */
    public boolean isMetropolis;
    public boolean isFirstResultsDisplay;

    /**
     * Replaced on every prepareAndStartSearch call, including with null. restartSearch keeps the
     * existing value.
     */
    @Nullable public SearchConfig searchConfig;

    /**
     * Compared against fresh A/B test states in checkResultsTypeState. A change here restarts the
     * search.
     */
    public SearchResultsType.SearchResultsTypeState searchResultsType;

    /**
     * Replaced with a new instance each time createInterceptors runs, so it always refers to the
     * interceptor of the latest search.
     */
    public SearchInterceptor searchInterceptor;

    public SearchManager(CyvatixSDKInterface cyvatixSDK,
                         SharedPreferences preferences,
                         DevSettings devSettings,
                         SearchDataRepository searchDataRepository,
                         SearchMetricsRepository searchMetricsRepository,
                         FiltersRepository filtersRepository,
                         InitFiltersUseCase initFiltersUseCase,
                         UpdateFiltersUseCase updateFiltersUseCase,
                         AddFilterPresetUseCase addFilterPresetUseCase,
                         ClearFilterPresetsUseCase clearFilterPresetsUseCase,
                         SearchParamsStorage searchParamsStorage,
                         SubscriptionsUpdateRepository subscriptionsUpdateRepository,
                         SearchStartHandler searchStartHandler,
                         HistoryRepository historyRepository,
                         JwtHeaderInterceptor jwtHeaderInterceptor,
                         UnauthorizedInterceptor unauthorizedInterceptor,
                         AppsflyerHeaderInterceptor appsflyerHeaderInterceptor,
                         Interceptor loggingInterceptor,
                         AsDns dns,
                         Interceptor dnsBypassInterceptor,
                         Interceptor okHttpErrorInterceptor,
                         StatsPrefsRepository statsPrefsRepository,
                         CurrencyRatesRepository currencyRatesRepository,
                         BusProvider eventBus,
                         SearchInfo searchInfo,
                         SearchParamsRepository searchParamsRepository,
                         SearchStatisticsInteractor statsInteractor,
                         SearchResultsHandler searchResultsHandler,
                         AppRouter appRouter,
                         TicketBadgeMarker ticketBadgeMarker,
                         BadgesInteractor badgesInteractor,
                         BadgesRepository badgesRepository,
                         AppBuildInfo appBuildInfo,
                         HostsConfig hostsConfig,
                         PerformanceTracker performanceTracker,
                         RxSchedulers rxSchedulers,
                         SearchSourceStore searchSourceStore,
                         AbTestRepository abTestRepository,
                         GetOfferSelectionRuleUseCase getOfferSelectionRule,
                         FirstTicketsStatisticsInteractor firstTicketsStatisticsInteractor,
                         SearchParamsRepositoryV1Impl searchParamsRepositoryV1Impl
    ) {
        this.cyvatixSDK = cyvatixSDK;
        this.preferences = preferences;
        this.searchDataRepository = searchDataRepository;
        this.searchMetricsRepository = searchMetricsRepository;
        this.filtersRepository = filtersRepository;
        this.initFiltersUseCase = initFiltersUseCase;
        this.updateFiltersUseCase = updateFiltersUseCase;
        this.addFilterPresetUseCase = addFilterPresetUseCase;
        this.clearFilterPresetsUseCase = clearFilterPresetsUseCase;
        this.searchParamsStorage = searchParamsStorage;
        this.subscriptionsUpdateRepository = subscriptionsUpdateRepository;
        this.searchStartHandler = searchStartHandler;
        this.historyRepository = historyRepository;
        this.jwtHeaderInterceptor = jwtHeaderInterceptor;
        this.unauthorizedInterceptor = unauthorizedInterceptor;
        this.dnsBypassInterceptor = dnsBypassInterceptor;
        this.okHttpErrorInterceptor = okHttpErrorInterceptor;
        this.appsflyerHeaderInterceptor = appsflyerHeaderInterceptor;
        this.loggingInterceptor = loggingInterceptor;
        this.statsPrefsRepository = statsPrefsRepository;
        this.currencyRatesRepository = currencyRatesRepository;
        this.eventBus = eventBus;
        this.appRouter = appRouter;
        this.statsInteractor = statsInteractor;
        this.searchInfo = searchInfo;
        this.searchParamsRepository = searchParamsRepository;
        this.dns = dns;
        this.searchResultsHandler = searchResultsHandler;
        this.devSettings = devSettings;
        this.ticketBadgeMarker = ticketBadgeMarker;
        this.badgesInteractor = badgesInteractor;
        this.badgesRepository = badgesRepository;
        this.appBuildInfo = appBuildInfo;
        this.hostsConfig = hostsConfig;
        this.performanceTracker = performanceTracker;
        this.rxSchedulers = rxSchedulers;
        this.searchSourceStore = searchSourceStore;
        this.abTestRepository = abTestRepository;
        this.getOfferSelectionRule = getOfferSelectionRule;
        this.firstTicketsStatisticsInteractor = firstTicketsStatisticsInteractor;
        this.searchParamsRepositoryV1Impl = searchParamsRepositoryV1Impl;

        // Assigns the Idle status to the field. The relay also emits it, but nobody can be
        // subscribed yet during construction.
        setSearchStatus(SearchStatus.Idle.INSTANCE);

        // A static call, so the listener is registered on the parser class rather than on this
        // instance.
        SearchDataParser.setIncorrectProposalListener(statsInteractor::updateSearchIncorrectProposals);

        // The A/B test state is used only when realtime search is available. Otherwise the type is
        // fixed to WAITING, and startSearch never fetches a newer state.
        searchResultsType = isRealtimeSearchAvailable()
                ? abTestRepository.getTestState(SearchResultsType.INSTANCE)
                : SearchResultsType.SearchResultsTypeState.WAITING;
    }

    /**
     * Entry point for a new search from the UI. It stores the config, prepares and saves the
     * params, starts the search, sends the start statistics in the background, and closes the
     * search form.
     */
    public void prepareAndStartSearch(
            SearchParams params,
            SearchSource source,
            @Nullable ExpectedMinPriceData expectedMinPriceData,
            @Nullable SearchConfig config,
            boolean isDirect
    ) {
        // The preset is added before startSearch runs initFiltersUseCase and the ready handler
        // updates the filters.
        if (isDirect) {
            addFilterPresetUseCase.invoke("filter_stops", "0");
        }
        // Must be set before startSearch, because the result handlers read the selected ticket
        // hash from this config.
        searchConfig = config;

        SearchParams searchParams = prepareSearchParams(params, source);
        searchSourceStore.setLastSearchSource(source);
        // restart is false, so a realtime-capable build also checks the results-type A/B state for
        // this search.
        startSearch(searchParams, false);
        // Added after startSearch, because startSearch clears searchDisposable first and would
        // otherwise drop this job. It runs on the io scheduler, and errors are only logged.
        searchDisposable.add(
                Completable.fromAction(() -> sendSearchStartedEvents(source, searchParams, expectedMinPriceData))
                        .subscribeOn(rxSchedulers.io())
                        .subscribe(Functions.EMPTY_ACTION, Timber::e)
        );
        appRouter.closeSearchForm(true);
    }

    /**
     * Clears all search subscriptions, then checks the status. Only a search still in Searching
     * becomes Cancelled and sends a finished event. Finished or Error statuses are left as they
     * are.
     */
    public void stopSearch() {
        unsubscribeAll();
        firstTicketsStatisticsInteractor.reset();

        if (searchStatus instanceof SearchStatus.Searching) {
            Timber.i("Search canceled");
            setSearchStatus(SearchStatus.Cancelled.INSTANCE);
            // The params come from the SDK's last search, which is still the search being
            // cancelled at this point.
            statsInteractor.sendSearchFinishedEvent(
                    null,
                    cyvatixSDK.getSearchParamsOfLastSearch(),
                    searchStatus,
                    searchInfo,
                    false,
                    null
            );
        }
    }

    @NonNull
    public Observable<SearchStatus> observeSearchStatus() {
        // hide() returns a view that callers cannot cast back to the relay and push values into.
        return searchStatusRelay.hide();
    }

    @NonNull
    public Observable<SearchResultsType.SearchResultsTypeState> observeSearchResultsTypeChanges() {
        return searchResultsTypeRelay.hide();
    }

    @NonNull
    public SearchStatus getSearchStatus() {
        return searchStatus;
    }

    @Nullable
    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    /**
     * saveSearchParams uses this check to choose open-jaw storage and to set the
     * last_search_is_complex flag.
     */
    public final boolean isOpenJawSearch(SearchParams params) {
        return params.getType() == 1;
    }

    /**
     * stopSearch runs first, so a running search is reported as cancelled before the shared
     * repositories are reset. The new Searching status is set before the SDK stream is subscribed.
     */
    public final void startSearch(@NonNull SearchParams params, boolean restart) {
        stopSearch();
        incrementSearchesCount();

        statsInteractor.resetData();
        searchInfo.reset();
        searchDataRepository.resetData();
        initFiltersUseCase.invoke();

        final String host;
        // A non-empty custom host from the developer settings overrides the configured flight
        // engine host. The chosen host is used both for the search and for the badge requests.
        if (!devSettings.getCustomSearchHost().get().isEmpty()) {
            host = devSettings.getCustomSearchHost().get();
        } else {
            host = hostsConfig.getFlightEngineHost();
        }
        setSearchStatus(new SearchStatus.Searching());

        // Each SDK event first goes through tryRequestBadges. Any error, including a failed badge
        // request, ends the stream in handleError.
        searchDisposable.add(
                cyvatixSDK.startTicketSearch(
                                params,
                                dns,
                                createInterceptors(),
                                host,
                                getOfferSelectionRule.invoke()
                        )
                        .flatMapSingle(searchEvent -> tryRequestBadges(searchEvent, host))
                        .subscribe(
                                this::handleSearchEventReceived,
                                this::handleError
                        )
        );

        // Restarts pass restart = true, which skips this check. Otherwise a restart caused by a
        // changed results type would trigger another check.
        if (!restart & isRealtimeSearchAvailable()) {
            checkResultsTypeState(params);
        }

        searchInfo.searchStarted();
        isFirstResultsDisplay = true;

        // Runs on the io scheduler and only logs failures. Being in searchDisposable, it is
        // dropped if the search is stopped first.
        searchDisposable.add(
                Completable.fromAction(() -> searchStartHandler.onSearchStarted(params))
                        .subscribeOn(rxSchedulers.io())
                        .subscribe(Functions.EMPTY_ACTION, Timber::e)
        );
    }

    /**
     * Used by checkResultsTypeState. It keeps the current searchConfig and skips the results-type
     * check.
     */
    public final void restartSearch(SearchParams params) {
        startSearch(params, true);
    }

    public final void unsubscribeAll() {
        searchDisposable.clear();
    }

    /**
     * Returns false as soon as any segment has "airport" as its origin or destination type. An
     * empty segment list therefore counts as metropolis. Example: one segment with city origin and
     * city destination gives true; add a segment ending at an airport and it gives false.
     */
    public final boolean isMetropolisSearch(List<Segment> segments) {
        for (Segment segment : segments) {
            String startIataType = segment.getOriginTypeString();
            String endIataType = segment.getDestinationTypeString();
            if (startIataType.equals("airport") || endIataType.equals("airport")) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    public final SearchParams prepareSearchParams(SearchParams params, SearchSource source) {
        // Wraps the preparation in a timing measurement logged under this class and method name,
        // and returns the value made inside it.
        return PerformanceLoggingKt.withLogMeasureNanoTime(
                SearchManager.class.getName(),
                "prepareSearchParams",
                () -> {
                    SearchParams searchParams = recreateParamsWithSource(params, source);
                    // Must run before saveSearchParams, which passes isMetropolis to the V1
                    // repository.
                    isMetropolis = isMetropolisSearch(searchParams.getSegments());
                    saveSearchParams(searchParams);
                    return searchParams;
                }
        );
    }

    @NonNull
    public final SearchParams recreateParamsWithSource(SearchParams params, SearchSource source) {
        // Builds a new SearchParams with the same content and the source value taken from the
        // given SearchSource.
        return new SearchParams.Builder()
                .copyFromExistedSearchParams(params)
                .source(source.getSearchParamsSource())
                .build();
    }

    /**
     * Writes the params to the V1 repository together with the metropolis flag, and to either the
     * open-jaw or the simple storage slot. The complex flag is then stored in preferences with an
     * asynchronous apply().
     */
    public final void saveSearchParams(SearchParams searchParams) {
        boolean complexSearch = isOpenJawSearch(searchParams);
        searchParamsRepositoryV1Impl.set(searchParams, isMetropolis);
        if (complexSearch) {
            searchParamsStorage.saveOpenJawSearchParams(searchParams, true);
        } else {
            searchParamsStorage.saveSimpleSearchParams(searchParams, true);
        }
        preferences.edit().putBoolean("last_search_is_complex", complexSearch).apply();
    }

    /**
     * Called on the io scheduler from prepareAndStartSearch. It notifies the marketing tracker,
     * resets the stored recommendation price to 0 and sends the search-started statistics.
     */
    public final void sendSearchStartedEvents(
            SearchSource source,
            SearchParams params,
            @Nullable ExpectedMinPriceData expectedMinPriceData
    ) {
        MarketingTracker.onSearchStarted();
        preferences.edit().putLong("search_recommendation_price", 0L).apply();
        statsInteractor.sendSearchStartedEvent(params, source, expectedMinPriceData);
    }

    public final void incrementSearchesCount() {
        statsPrefsRepository.incrementSearchesCount();
    }

    public final void handleSearchEventReceived(SearchEvent searchEvent) {
        int type = searchEvent.getType();
        SearchData data = searchEvent.getSearchData();

        // 0 - ready to display, 1 - search data received, 2 - search id received
        switch (type) {
            case 0:
                handleReadyToDisplay(data);
                break;
            case 1:
                handleSearchDataReceived(data);
                // In realtime mode every data chunk is also filtered and stored right away,
                // instead of waiting for the ready event.
                if (isRealtimeSearch()) {
                    handleRealtimeSearchDataReceived(data);
                }
                break;
            case 2:
                handleSearchIdReceived(data);
                break;
            default:
                break;
        }
    }

    /**
     * ticketsInfo can be null when no priced ticket matched yet. The status is then Searching
     * without counts.
     */
    public final void handleSearchDataReceived(SearchData data) {
        SearchTicketsInfo ticketsInfo = getTicketsInfo(data);
        setSearchStatus(new SearchStatus.Searching(ticketsInfo));
    }

    /**
     * Handles the final result set. With no proposals it switches to the no-results error.
     * Otherwise it stores the data, adds it to history when the app type is not SDK, updates
     * currency rates, and runs the filter and badge pipeline before reporting Finished.
     */
    public final void handleReadyToDisplay(SearchData data) {
        performanceTracker.startTracing(PerformanceMetric.SEARCH_DATA_PROCESSING);
        searchInfo.markSearchTime();
        SearchParams searchParams = cyvatixSDK.getSearchParamsOfLastSearch();

        // This branch returns before recycleSearch, so the first-tickets statistics are recycled
        // only when proposals exist.
        if (data.getProposals().isEmpty()) {
            handleNoResults();
            return;
        } else {
            // Stored before the try block, so the data and the history entry remain even if the
            // filter pipeline throws.
            searchDataRepository.setSearchData(data);
            if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
                addToHistory(searchParams, data);
            }

            Timber.i("Search success");
            currencyRatesRepository.updateCurrencyRates(data.getCurrencies());
            try {
                // The filter object is read before the filters are updated, and the same instance
                // is later applied to the proposals.
                HeadFilter headFilter = filtersRepository.get();
                searchMetricsRepository.calculateMetrics(data);
                updateFiltersUseCase.invoke();
                // Presets are cleared only after updateFiltersUseCase has run with them.
                clearFilterPresetsUseCase.invoke();
                badgesInteractor.initialize(headFilter);
                searchInfo.setMetropolyResultsEmpty(filtersRepository.isOneAirportResultsEmpty());
                String selectedTicketHash = searchConfig == null
                        ? null
                        : searchConfig.getSelectedTicketHash();
                ticketBadgeMarker.markTickets(data.getProposals(), selectedTicketHash);
                subscriptionsUpdateRepository.updateAfterSearchFinished(data, searchParams);
                // The filtered and sorted result is stored. onSearchFinished then computes counts
                // from the unfiltered data.
                saveProposals(headFilter.apply(data.getProposals()));

                onSearchFinished(getTicketsInfo(data));
            } catch (Exception e) {
                // Any exception in the pipeline turns the search into Error 777 through
                // handleSearchError.
                handleSearchError(e);
            }
        }

        firstTicketsStatisticsInteractor.recycleSearch(data.getSearchId());
    }

    /**
     * ticketsInfo may be null when no priced ticket matched. The results handler is skipped for
     * the SDK app type.
     */
    public final void onSearchFinished(@Nullable SearchTicketsInfo ticketsInfo) {
        Timber.i("Search finished");
        searchInfo.searchFinished();
        setSearchStatus(new SearchStatus.Finished(ticketsInfo));

        if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
            searchResultsHandler.onTicketResults();
        }
    }

    public final void saveProposals(HeadFilter.Result<Proposal> result) {
        searchDataRepository.setFiltersResultAndApplySort(result);
    }

    /**
     * Takes the params from searchParamsRepository rather than from the SDK. It reports code 777
     * both as the finished event's status and as an error event. It does not clear subscriptions.
     */
    public final void handleSearchError(Throwable error) {
        SearchParams lastSearchParams = searchParamsRepository.get();
        setSearchStatus(new SearchStatus.Error(777, error));
        statsInteractor.sendSearchFinishedEvent(
                null,
                lastSearchParams,
                searchStatus,
                searchInfo,
                false,
                null
        );
        statsInteractor.sendSearchErrorEvent(777, error);

        Timber.e(error);
    }

    /**
     * Reports code 37 with the finished flag set to true, records code 37 with response code 200
     * in searchInfo, then clears all subscriptions so no further events are handled.
     */
    public final void handleNoResults() {
        setSearchStatus(new SearchStatus.Error(37, null));
        SearchParams lastSearchParams = cyvatixSDK.getSearchParamsOfLastSearch();
        statsInteractor.sendSearchFinishedEvent(
                null,
                lastSearchParams,
                searchStatus,
                searchInfo,
                true,
                null
        );
        searchInfo.searchError(37, 200);
        unsubscribeAll();
    }

    /**
     * Counts tickets and the lowest unified price, and records both in searchInfo as a side
     * effect. Proposals without a main offer are skipped. In non-metropolis searches, only
     * proposals containing the segment IATAs are considered.
     */
    @Nullable
    public final SearchTicketsInfo getTicketsInfo(SearchData data) {
        SearchParams searchParams = cyvatixSDK.getSearchParamsOfLastSearch();
        List<Proposal> proposals = data.getProposals();
        List<Segment> segments = searchParams.getSegments();
        // In a metropolis search the count starts at the size of the full list and is not
        // incremented later. Example: prices 500 and 300 plus one proposal without a main offer
        // give count 3, min 300 for metropolis, and count 2, min 300 otherwise.
        int countTickets = isMetropolis ? data.getProposals().size() : 0;
        long minPrice = Long.MAX_VALUE;
        for (Proposal proposal : proposals) {
            if (isMetropolis || proposal.isContainsIatas(segments)) {
                if (proposal.getMainOffer() == null) {
                    continue;
                }

                if (!isMetropolis) {
                    // do not calculate the count of tickets in metropolis
                    countTickets++;
                }
                minPrice = Math.min(minPrice, proposal.getMainOffer().getUnifiedPrice());
            }
        }

        // Also covers a metropolis search whose proposals all lack a main offer: the count is
        // non-zero but minPrice is still Long.MAX_VALUE, so null is returned.
        if (countTickets == 0 || minPrice == Long.MAX_VALUE) {
            // do not show ticket numbers if there are none
            return null;
        } else {
            searchInfo.updateTicketCountAndMinPrice(countTickets, minPrice);
            return new SearchTicketsInfo(countTickets, minPrice);
        }
    }

    /**
     * Maps the error type to a search error code, checked in order: ConnectionException 35,
     * ServerException 43, ParseException 44, TimeoutException 46, anything else 45. It records the
     * code, sets the Error status, sends the statistics and stops all subscriptions. Example: a
     * ConnectionException gives status Error(35, error).
     */
    public final void handleError(Throwable error) {
        int searchError = 45;
        if (error instanceof ConnectionException) {
            searchError = 35;
        } else if (error instanceof ServerException) {
            ServerException serverException = (ServerException) error;
            searchError = 43;
        } else if (error instanceof ParseException) {
            ParseException parseException = (ParseException) error;
            searchError = 44;
        } else if (error instanceof TimeoutException) {
            searchError = 46;
        }

        Timber.tag(TAG).e(error);
        // The response code is always logged and recorded as -1 here.
        Timber.tag(TAG).i("Search error with code %d, response code %d", searchError, -1);
        searchInfo.searchError(searchError, -1);
        searchInfo.setException(error);
        setSearchStatus(new SearchStatus.Error(searchError, error));
        statsInteractor.sendSearchFinishedEvent(
                null,
                cyvatixSDK.getSearchParamsOfLastSearch(),
                searchStatus,
                searchInfo,
                false,
                null
        );
        statsInteractor.sendSearchErrorEvent(searchError, error);
        unsubscribeAll();
    }

    /**
     * Requests badges only for a non-empty, non-complex, ready-to-display event when realtime
     * search is off. toSingleDefault then emits the same event once the request completes, so the
     * event is handled only after the badges arrive. A failed request becomes a stream error.
     * flatMapSingle does not keep order, so an event that skips the request can be delivered
     * before an earlier event that is still waiting.
     */
    public final Single<SearchEvent> tryRequestBadges(SearchEvent searchEvent, String host) {
        boolean isSimpleSearch = !searchEvent.getSearchData().isComplexSearch();
        if (!searchEvent.getSearchData().getProposals().isEmpty()
                && isSimpleSearch
                && !isRealtimeSearch()
                && searchEvent.getType() == 0) {
            int lastChunkId = searchEvent.getSearchData().getLastChunkId();
            return badgesRepository.requestBadges(lastChunkId, host).toSingleDefault(searchEvent);
        } else {
            return Single.just(searchEvent);
        }
    }

    /**
     * Converts the params and data into a history database item and stores it.
     */
    public final void addToHistory(SearchParams searchParams, SearchData searchData) {
        addToHistory(HistoryItemConverter.toDbHistoryObject(searchParams, searchData));
    }

    /**
     * Stores the item on the io scheduler and posts HistoryItemAddedEvent on the ui scheduler once
     * the store succeeds. Errors are only logged. The subscription is not added to
     * searchDisposable, so stopping a search does not cancel it.
     */
    public final void addToHistory(HistoryItemDbModel item) {
        historyRepository.addItemToHistory(item)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(obj -> eventBus.post(new HistoryItemAddedEvent()), Timber::e);
    }

    /**
     * Builds a new list on each call, in the order returned to the SDK. The new SearchInterceptor
     * reports each request, response and error to the statistics interactor.
     */
    public final List<Interceptor> createInterceptors() {
        searchInterceptor = new SearchInterceptor((request, response, error) ->
                statsInteractor.setNetworkError(request, response, error));
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(searchInterceptor);
        interceptors.add(unauthorizedInterceptor);
        interceptors.add(jwtHeaderInterceptor);
        interceptors.add(appsflyerHeaderInterceptor);
        interceptors.add(dnsBypassInterceptor);
        interceptors.add(okHttpErrorInterceptor);
        return interceptors;
    }

    /**
     * Processes a data chunk in realtime mode. The data and currency rates are stored even when
     * the chunk is empty; the filter and badge steps run only for non-empty chunks. Unlike the
     * ready path, it clears no presets, writes no history and leaves the status unchanged.
     * Exceptions are only reported as error 777.
     */
    public final void handleRealtimeSearchDataReceived(SearchData data) {
        searchDataRepository.setSearchData(data);

        currencyRatesRepository.updateCurrencyRates(data.getCurrencies());
        try {
            if (data.getProposals().isEmpty()) {
                return;
            }

            HeadFilter headFilter = filtersRepository.get();
            searchMetricsRepository.calculateMetrics(data);
            updateFiltersUseCase.invoke();

            badgesInteractor.initialize(headFilter);
            searchInfo.setMetropolyResultsEmpty(filtersRepository.isOneAirportResultsEmpty());
            String selectedTicketHash = searchConfig == null
                    ? null
                    : searchConfig.getSelectedTicketHash();
            ticketBadgeMarker.markTickets(data.getProposals(), selectedTicketHash);

            saveProposals(headFilter.apply(data.getProposals()));
            // Sent after saveProposals, so the event carries the filtered proposals of this chunk.
            firstTicketsStatisticsInteractor.sendArrivedEvent(
                    data.getSearchId(),
                    searchDataRepository.getFilteredProposals()
            );
        } catch (Exception e) {
            statsInteractor.sendSearchErrorEvent(777, e);
        }
    }

    /**
     * The field is written before the relay emits, so subscribers that call getSearchStatus during
     * the emission see the new value.
     */
    public final void setSearchStatus(SearchStatus searchStatus) {
        this.searchStatus = searchStatus;
        searchStatusRelay.accept(searchStatus);
    }

    public final void handleSearchIdReceived(SearchData data) {
        statsInteractor.sendSearchIdGrantedEvent(data.getSearchId());
    }

    /**
     * Fetches the results-type A/B state with a 2000 ms timeout. Only a state different from the
     * current one is acted on: it is stored, published, and the search is restarted with the same
     * params. A timeout or fetch error is only logged, and the search keeps running.
     */
    public final void checkResultsTypeState(SearchParams params) {
        searchDisposable.add(abTestRepository.fetchTestState(SearchResultsType.INSTANCE)
                .timeout(2000L, TimeUnit.MILLISECONDS)
                .filter(state -> state != searchResultsType)
                .subscribe(testResultsState -> {
                    searchResultsType = testResultsState;
                    searchResultsTypeRelay.accept(searchResultsType);
                    // The restart calls stopSearch, which clears searchDisposable, including this
                    // subscription, before the new search starts.
                    restartSearch(params);
                }, Timber::e));
    }

    public final boolean isRealtimeSearch() {
        return RealtimeSearchConfigKt.isRealtimeSearchEnabled();
    }

    public final boolean isRealtimeSearchAvailable() {
        return RealtimeSearchConfigKt.isRealtimeSearchAvailable();
    }
}
