/*
 * Gathers search statistics into the shared searchStatistics.searchStatsData object and triggers
 * the matching send call at each stage of a search. Start, search-id, error and network-error
 * events write fields or forward the call directly on the caller's thread. The finish event
 * collects tip cards, prices, counts, ads, badges and device data on an io thread, then reports
 * success on the main thread. Because every event writes into the same data object, values stay in
 * place across events until resetData clears them.
 */
package ru.cyvatix.search.stats

import cyvatix.flights.search.directtickets.DirectTicketsViewModel
import cyvatix.flights.search.results.baseitem.ResultItem
import cyvatix.flights.search.sorttickets.SortType

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.Request
import okhttp3.Response

import ru.cyvatix.ads.brandticket.BrandTicketRepository
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.results.factory.CachedResultsInfo
import ru.cyvatix.screen.results.viewmodel.CheaperDatesViewModel
import ru.cyvatix.screen.results.viewmodel.CheaperRouteViewModel
import ru.cyvatix.screen.results.viewmodel.DirectFlightsTipViewModel
import ru.cyvatix.screen.results.viewmodel.DirectFlightsViewModel
import ru.cyvatix.screen.results.viewmodel.HotelsPromoViewModel
import ru.cyvatix.screen.results.viewmodel.MetropolisViewModel
import ru.cyvatix.screen.results.viewmodel.SightseeingTicketsTipViewModel
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.search.badges.BadgesInteractor
import ru.cyvatix.sort.domain.SortFactory
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.StatsConverters
import ru.cyvatix.statistics.data.ExpectedMinPriceData
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.data.SearchRequestData
import ru.cyvatix.statistics.data.SearchStatisticsData
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

import timber.log.Timber

class SearchStatisticsInteractor(
    private val badgesInteractor: BadgesInteractor,
    private val brandTicketRepository: BrandTicketRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val planesRepository: PlanesRepository,
    private val resultsPersistentData: ResultsStatsPersistentData,
    private val searchDataRepository: SearchDataRepository,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val searchStatistics: SearchStatistics,
    private val sortFactory: SortFactory,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val subscriptionsDBHandler: SubscriptionsDBHandler
) {

    /**
     * Holds the latest finish-event pipeline; a new finish event disposes it, so an earlier
     * pipeline that has not completed no longer delivers its success callback.
     */
    private var disposable: Disposable? = null

    /**
     * Clears both the in-memory stats and the persistent results data, so values from one search
     * do not carry into the next.
     */
    fun resetData() {
        searchStatistics.resetStatsData()
        resultsPersistentData.reset()
    }

    fun sendSearchStartedEvent(
        searchParams: SearchParams,
        searchSource: SearchSource,
        expectedMinPriceData: ExpectedMinPriceData?
    ) {
        val searchStatsData = searchStatistics.searchStatsData

        // Replaced on every search start, recording the source that launched this search.
        searchStatsData.searchRequestData = SearchRequestData.create(searchSource)
        // Kept so calculateActualPrice can later match a proposal by this signature; null makes it
        // fall back to the cheapest price.
        searchStatsData.expectedMinPrice = expectedMinPriceData
        searchStatsData.searchParamsData.data = searchParams
        searchStatistics.sendSearchStart()
    }

    fun sendSearchIdGrantedEvent(searchId: String) {
        searchStatistics.sendSearchIdGranted(searchId)
    }

    private fun prepareStatsData(
        params: SearchParams,
        searchStatus: SearchStatus,
        info: SearchInfo?,
        hasNoResults: Boolean,
        items: List<ResultItem>?
    ) {
        val statsData = searchStatistics.searchStatsData

        // Sets count each tip kind once, e.g. two CheaperDatesViewModel items yield a single
        // "alternative-dates"; a null items list leaves both empty.
        val tipCards = mutableSetOf<String>()
        val tipFilters = mutableSetOf<String>()
        items?.forEach { item ->
            when (item) {
                is DirectFlightsTipViewModel -> tipFilters.add("filter-direct-flights")
                is SightseeingTicketsTipViewModel -> tipFilters.add("filter-layover-overday")
                is CheaperDatesViewModel -> tipCards.add("alternative-dates")
                is CheaperRouteViewModel -> tipCards.add("alternative-route")
                is DirectFlightsViewModel -> tipCards.add("direct-dates")
                is DirectTicketsViewModel -> tipCards.add("direct_schedule")
                is HotelsPromoViewModel -> tipCards.add("hotels-promo")
                is MetropolisViewModel -> tipCards.add("metropolis")
            }
        }
        statsData.apply {
            expressFiltersList = tipFilters.toList()
            tipCardsList = tipCards.toList()
            // Qualified because inside apply `this` is statsData; the advertising id lookup
            // blocks, and this runs on the io thread started by sendSearchFinishedEvent.
            adid = this@SearchStatisticsInteractor.getAdid()
            searchParamsData.data = params
            // Any status other than Cancelled, Finished included, records false.
            canceled = searchStatus is SearchStatus.Cancelled
            favouritedDirection = subscriptionsDBHandler.isSubscribedToDirection(params)
        }

        info?.run {
            // Whole seconds, truncated: 2500 ms elapsed gives 2.
            statsData.duration = TimeUnit.MILLISECONDS.toSeconds(
                System.currentTimeMillis() - info.startSearchTime
            )
        }

        // With no search data, every result-derived field below keeps whatever value it already
        // held.
        searchDataRepository.getSearchData()?.run {
            statsData.numResults = proposals.size

            // An empty proposals list leaves the prices unset, since cheapestProposal and
            // Collections.max would throw.
            if (proposals.isNotEmpty()) {
                val cheapestProposal = this.cheapestProposal
                statsData.lowestPrice = cheapestProposal.purePrice
                statsData.actualPrice = calculateActualPrice(statsData, this)

                // Collections.max with the ByPrice comparator picks the greatest proposal under
                // that ordering.
                val highestProposal = Collections.max(proposals, sortFactory.comparator(SortType.ByPrice))
                statsData.highestPrice = highestProposal.purePrice
            }

            // Counts distinct alliance names, so three airlines spread over two alliances give 2.
            statsData.numAlliances = airlines.map { it.value.allianceName }.toSet().size

            statsData.searchId = searchId
            statsData.directFlightsPresent = proposals.any { it.isDirect }

            statsData.numAirlines = airlines.size
            statsData.numAirports = airports.size
            statsData.numAgencies = gatesInfo.size

            // Shadows proposals with one flat list of every flight from all proposals, so coverage
            // is measured per flight: two proposals of three flights each give six entries.
            val proposals = this.proposals.flatMapTo(ArrayList()) { it.allFlights }
            statsData.setAircraftsCoverage(proposals, planesRepository.aircrafts.keys)
        }
        val adsList = ArrayList<String>()
        if (brandTicketRepository.getAdvertProposal() != null) {
            adsList.add("ticket")
        }
        // Assigned only when non-empty, so with no advert proposal adsList keeps its earlier
        // value.
        if (adsList.isNotEmpty()) {
            statsData.adsList = adsList
        }

        // Runs after the proposals block, so it overrides the numResults counted there.
        if (hasNoResults) {
            statsData.numResults = 0
        }

        statsData.country = statsPrefsRepository.savedSelectedCountry

        val origin = statsPrefsRepository.savedOriginNoAirportsCity
        val destination = statsPrefsRepository.savedDestinationNoAirportsCity

        // Each flag is true exactly when the prefs hold a saved city code for that side.
        statsData.noAirportsDepartureCity = origin != null
        statsData.noAirportsArrivalCity = destination != null

        statsData.noAirportsDepartureCityCode = origin
        statsData.noAirportsArrivalCityCode = destination

        statsData.baggageInfoCoverage = searchMetricsRepository.baggageInfoCoverage

        // mapNotNull drops every badge the converter maps to null.
        statsData.badgesInfo = badgesInteractor
            .listAllBadges()
            .mapNotNull(StatsConverters.BadgeConverter::convert)

        // Counts direct proposals among the filtered ones only, unlike directFlightsPresent, which
        // checks all proposals.
        statsData.directTicketsCount = getDirectTicketsCount()
    }

    fun sendSearchFinishedEvent(
        items: List<ResultItem>?,
        searchParams: SearchParams?,
        searchStatus: SearchStatus,
        info: SearchInfo,
        hasNoResults: Boolean,
        cachedResultsInfo: CachedResultsInfo?
    ) {
        // Without params nothing is prepared or sent, and any earlier pipeline is left running.
        if (searchParams == null) return

        disposable?.dispose()

        disposable = Completable.fromCallable {
            // Locks on the interactor so two prepareStatsData runs never write statsData at once,
            // since a disposed pipeline's callable may still be running when the next one starts.
            synchronized(this) {
                prepareStatsData(searchParams, searchStatus, info, hasNoResults, items)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only a Finished status sends success; other statuses only fill the data. A
                // failure in preparation is logged through Timber and nothing is sent.
                if (searchStatus is SearchStatus.Finished) {
                    searchStatistics.sendSearchSuccess(cachedResultsInfo)
                }
            }, Timber::e)
    }

    fun sendSearchErrorEvent(errorCode: Int, error: Throwable?) {
        searchStatistics.sendSearchError(errorCode, error)
    }

    fun setNetworkError(request: Request?, response: Response?, exception: Exception?) {
        // Each part is overwritten only when given, so a call with just an exception keeps a
        // request and response stored by an earlier call.
        val networkErrorData: NetworkErrorStatisticsData = searchStatistics.searchStatsData.networkErrorData
        if (request != null) {
            networkErrorData.request = request
        }
        if (response != null) {
            networkErrorData.response = response
        }
        if (exception != null) {
            networkErrorData.exception = exception
        }
        networkErrorData.connectionType = deviceDataProvider.networkType
        networkErrorData.carrier = deviceDataProvider.carrier
        searchStatistics.searchStatsData.hasNetworkError = true
    }

    fun updateSearchIncorrectProposals(searchId: String, count: Int) {
        // Keyed by search id; a repeated call for the same id replaces its count.
        searchStatistics.searchStatsData.incorrectProposalsCounts[searchId] = count
    }

    /**
     * With an expected-price signature, returns the price of the first proposal whose sign
     * matches, or null when none does; without one, returns the cheapest proposal's price. Only
     * called when proposals is non-empty.
     */
    private fun calculateActualPrice(statsData: SearchStatisticsData, searchData: SearchData): Long? {
        val expectedMinPriceSign = statsData.expectedMinPrice?.signature

        return if (expectedMinPriceSign != null) {
            searchData.proposals.firstOrNull { proposal ->
                proposal.sign == statsData.expectedMinPrice?.signature
            }?.purePrice
        } else {
            searchData.cheapestProposal.purePrice
        }
    }

    private fun getDirectTicketsCount(): Int {
        val filteredProposals: List<Proposal> = searchDataRepository.getFilteredProposals()
        return filteredProposals.count { it.isDirect }
    }

    /**
     * Any exception from the lookup, or a null id, yields an empty string rather than failing the
     * statistics pass.
     */
    private fun getAdid(): String {
        var adid: String? = ""
        try {
            val advertisingIdentifier = AdvertisingIdClient.getAdvertisingIdInfo(deviceDataProvider.app.applicationContext)
            adid = advertisingIdentifier?.id
        } catch (e: Exception) {
            // Advertising id is optional; an empty string is reported instead.
        }
        return adid.orEmpty()
    }
}
