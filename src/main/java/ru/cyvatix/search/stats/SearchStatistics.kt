/*
 * Builds analytics parameter maps for each stage of a flight search and sends them as events
 * through StatisticsTracker. The send methods call the prepare and get helpers, which read the
 * shared searchStatsData snapshot plus currency, A/B test and search-metrics repositories. The
 * helpers build String-keyed maps, join them with `+` (the right-hand map wins on a repeated key),
 * and wrap the keys as custom params only at the end. Search start and success send nothing until
 * searchStatsData holds search params, and resetStatsData swaps in a fresh snapshot between
 * searches.
 */
package ru.cyvatix.search.stats

import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.priceutils.CurrencyPriceConverter
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsProperty
import cyvatix.common.statistics.api.StatisticsTracker
import java.util.Locale
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.DirectTicketsSchedule
import ru.cyvatix.abtests.SearchResultsType
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.core.remoteconfig.Firebase
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.screen.results.factory.CachedResultsInfo
import ru.cyvatix.search.stats.params.FirstTicketsArrivedParams
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.converter.TripClassConverter
import ru.cyvatix.statistics.data.SearchStatisticsData

class SearchStatistics(
    private val deviceDataProvider: DeviceDataProvider,
    private val statisticsMapper: StatisticsMapper,
    private val statisticsTracker: StatisticsTracker,
    private val searchMetricsRepository: SearchMetricsRepository,
    @Firebase private val abTestRepository: AbTestRepository,
    private val flagrAbTestRepository: AbTestRepository,
    private val currenciesRepository: CurrenciesRepository,
    private val currencyPriceConverter: CurrencyPriceConverter
) {
    /**
     * Shared state that every prepare and get method reads at call time. Only this class can
     * replace the instance, and it does so only in resetStatsData.
     */
    var searchStatsData: SearchStatisticsData = SearchStatisticsData()
        private set

    /**
     * If no search params are set yet, no events go out. Otherwise the same map is sent twice:
     * first as FlightsRequest, which also increments the FlightsRequests user property, then as
     * SearchStart.
     */
    fun sendSearchStart() {
        val searchStartParams = prepareSearchStartParams() ?: return
        statisticsTracker.trackEvent(
            StatisticsEvent.FlightsRequest,
            searchStartParams,
            StatisticsProperty.Operation.Increment(StatisticsProperty.FlightsRequests)
        )
        statisticsTracker.trackEvent(StatisticsEvent.SearchStart, searchStartParams)
    }

    fun sendSearchIdGranted(searchId: String) {
        statisticsTracker.trackEvent(
            StatisticsEvent.SearchIdGranted,
            prepareSearchIdGrantedParams(searchId).asStatisticParams()
        )
    }

    /**
     * Both maps come from the same searchParams, so either both exist or the method returns with
     * nothing sent. A non-null info switches the event to FlightsResultsCached. Either event gets
     * a "Cache Duration" key, which is null when info is null, and increments FlightsResults.
     */
    fun sendSearchSuccess(info: CachedResultsInfo?) {
        val successParams = prepareSearchSuccessParams() ?: return
        val flightsResultsParams = prepareFlightsResultsParams() ?: return
        statisticsTracker.trackEvent(StatisticsEvent.SearchSuccess, successParams)
        statisticsTracker.trackEvent(
            if (info == null) StatisticsEvent.FlightsResults else StatisticsEvent.FlightsResultsCached,
            flightsResultsParams + prepareCachedParams(info),
            StatisticsProperty.Operation.Increment(StatisticsProperty.FlightsResults)
        )
    }

    /**
     * Unlike the other send methods, this uses only its arguments and no searchStatsData.
     * Exception name and message are null when exception is null.
     */
    fun sendSearchError(errorCode: Int, exception: Throwable?) {
        statisticsTracker.trackEvent(
            StatisticsEvent.ErrorSearchFlights,
            prepareSearchErrorParams(errorCode, exception).asStatisticParams()
        )
    }

    /**
     * The search ID in this event comes from params, not from searchStatsData.
     */
    fun sendFirstTicketArrivedEvent(params: FirstTicketsArrivedParams) {
        statisticsTracker.trackEvent(StatisticsEvent.FirstTicketsArrived, params.asMap().asStatisticParams())
    }

    /**
     * A null info still yields a one-entry map whose value is null, not an empty map.
     */
    fun prepareCachedParams(cachedResultsInfo: CachedResultsInfo?): Map<StatisticsParam, Long?> {
        return buildMap {
            put("Cache Duration", cachedResultsInfo?.cacheDuration?.seconds)
        }.asStatisticParams()
    }

    /**
     * Replaces the snapshot instead of clearing its fields, so values from an earlier search
     * cannot leak into the next events.
     */
    fun resetStatsData() {
        searchStatsData = SearchStatisticsData()
    }

    fun getRequestSourceParams(): Map<String, String?> {
        return mapOf(
            "Request Source" to searchStatsData.searchRequestData?.source,
            "Request Source Item" to searchStatsData.searchRequestData?.sourceItem
        )
    }

    /**
     * Both prices are converted from the default currency, and actualPrice goes through toLong
     * first. The reported currency code is whatever the repository holds when the event is built,
     * not when the prices were recorded.
     */
    fun getExpectedPriceParams(): Map<String, Any?> {
        with(searchStatsData) {
            return mapOf(
                "Expected Price" to expectedMinPrice?.value?.let { currencyPriceConverter.convertFromDefault(it) },
                "Actual Price" to actualPrice?.toLong()?.let { currencyPriceConverter.convertFromDefault(it) },
                "Expected Currency" to currenciesRepository.currentCurrencyCode
            )
        }
    }

    /**
     * Returns null when no search params are set, and callers treat that as "skip the event". The
     * source and price maps are added after the mapped search params, so they override any
     * matching keys.
     */
    fun prepareSearchStartParams(): Map<StatisticsParam, Any?>? {
        return searchStatsData.searchParamsData.searchParams?.let {
            statisticsMapper.mapSearchParams(it)
        }
            ?.plus(getRequestSourceParams().asStatisticParams())
            ?.plus(getExpectedPriceParams().asStatisticParams())
    }

    fun prepareSearchSuccessParams(): Map<StatisticsParam, Any?>? {
        return searchStatsData.searchParamsData.searchParams?.let { statisticsMapper.mapSearchParams(it) }
    }

    fun prepareFlightsResultsParams(): Map<StatisticsParam, Any?>? {
        // Without search params there is no results event, matching the check in
        // prepareSearchSuccessParams.
        val searchParams = searchStatsData.searchParamsData.searchParams ?: return null
        // search type 1 is a multi-city (open jaw) search
        val searchTypeParams =
            if (searchParams.type != 1) prepareSimpleSearchParams()
            else prepareOpenJawSearchParams()
        // Order matters on key collisions: later maps overwrite earlier ones, so the
        // expected-price keys win over everything before them. Helpers keep String keys so they
        // can be merged before the single conversion.
        val searchTypeParamsMap = searchTypeParams +
            prepareBaseParams() +
            getRequestSourceParams() +
            prepareNetworkErrorParams() +
            prepareDirectTicketsScheduleParams() +
            getExpectedPriceParams()
        return searchTypeParamsMap.asStatisticParams()
    }

    /**
     * For a one-way search with dates of size 1, dates?.getOrNull(1) gives a null "Return Date"
     * rather than throwing. Empty or null lists give null cities and dates.
     */
    fun prepareSimpleSearchParams(): Map<String, String?> =
        with(searchStatsData.searchParamsData) {
            mapOf(
                "Departure City" to departures?.firstOrNull(),
                "Arrival City" to arrivals?.firstOrNull(),
                "Departure Date" to dates?.firstOrNull(),
                "Return Date" to dates?.getOrNull(1),
                "Country" to searchStatsData.country
            )
        }

    /**
     * Each list is flattened into numbered keys. For example, departures [A, B] become "Departure
     * City 1" to A and "Departure City 2" to B. A null list adds no keys.
     */
    fun prepareOpenJawSearchParams(): Map<String, Any?> =
        with(searchStatsData.searchParamsData) {
            mapOf("Segments" to segmentsSize) +
                createIndexedList(departures, "Departure City") +
                createIndexedList(arrivals, "Arrival City") +
                createIndexedList(dates, "Departure Date")
        }

    fun prepareNetworkErrorParams(): Map<String, Any?> {
        val networkErrorData = searchStatsData.networkErrorData
        return mapOf(
            "Error code" to networkErrorData.errorCode,
            "Network Error" to searchStatsData.hasNetworkError,
            "Connection type" to NetworkTypeConverter.convert(networkErrorData.connectionType),
            "Carrier" to networkErrorData.carrier,
            "Server headers" to networkErrorData.serverHeaders,
            "Device headers" to networkErrorData.deviceHeaders,
            "URL" to networkErrorData.url,
            "Exception name" to networkErrorData.exceptionName,
            "Exception message" to networkErrorData.exceptionMessage
        )
    }

    /**
     * If the repository returns null, both Top50 and Top25 values are null. "Results Validation
     * Amount" looks up the count for the current searchId and falls back to 0 when there is no
     * entry.
     */
    fun prepareBaseParams(): Map<String, Any?> {
        val popularBaggageTicketCount = searchMetricsRepository.getPopularBaggageTicketCount()
        // "User Region" reads the JVM default locale at send time, so it reflects the device
        // setting when the event is built.
        return mapOf(
            "Type" to getSearchType(searchStatsData.searchParamsData.searchType, searchStatsData.searchParamsData.withReturn),
            "Device ADID" to searchStatsData.adid,
            "Adults" to searchStatsData.searchParamsData.adults,
            "Children" to searchStatsData.searchParamsData.children,
            "Infants" to searchStatsData.searchParamsData.infants,
            "Class" to TripClassConverter.convert(searchStatsData.searchParamsData.tripClass),
            "Search Depth" to searchStatsData.searchParamsData.searchDepth,
            "cancelled" to searchStatsData.canceled,
            "Favourited Direction" to searchStatsData.favouritedDirection,
            "Duration" to searchStatsData.duration,
            "Num Results" to searchStatsData.numResults,
            "Lowest Price" to searchStatsData.lowestPrice,
            "Highest Price" to searchStatsData.highestPrice,
            "Num Airlines" to searchStatsData.numAirlines,
            "Num Alliances" to searchStatsData.numAlliances,
            "Num Airports" to searchStatsData.numAirports,
            "Num Agencies" to searchStatsData.numAgencies,
            "Direct flights present" to searchStatsData.directFlightsPresent,
            "Search Aircraft Coverage" to searchStatsData.aircraftCoveragePercent,
            "Ads" to searchStatsData.adsList,
            "JRPromo" to searchStatsData.ixdeliaPromo,
            "Search ID" to searchStatsData.searchId,
            "User Region" to Locale.getDefault().country,
            "Host" to CoreDefined.getHost(deviceDataProvider.getApp()),
            "No airports departure city" to searchStatsData.noAirportsDepartureCity,
            "No airports arrival city" to searchStatsData.noAirportsArrivalCity,
            "No airports departure city code" to searchStatsData.noAirportsDepartureCityCode,
            "No airports arrival city code" to searchStatsData.noAirportsArrivalCityCode,
            "Results Baggage Share" to searchStatsData.baggageInfoCoverage,
            "Results Validation Amount" to (searchStatsData.incorrectProposalsCounts[searchStatsData.searchId] ?: 0),
            "Badges" to searchStatsData.badgesInfo,
            "Results Direct Tickets" to searchStatsData.directTicketsCount,
            "Results Top50 Baggage" to popularBaggageTicketCount?.amongTop50,
            "Results Top25 Baggage" to popularBaggageTicketCount?.amongTop25,
            "Results Express Filters" to searchStatsData.expressFiltersList,
            "Results Tips" to searchStatsData.tipCardsList
        )
    }

    /**
     * A member extension, so it can only be called inside this class, as
     * sendFirstTicketArrivedEvent does. Its keys use snake_case, unlike the other maps.
     */
    fun FirstTicketsArrivedParams.asMap(): Map<String, Any?> = buildMap {
        put("search_id", searchId)
        put("ticket_signatures", ticketSignatures)
        put("main_airlines", mainAirlines)
        put("main_gate_ids", mainGateIds)
        put("unified_prices", unifiedPrices)
        put("arriving_counter", arrivingCounter)
    }

    fun prepareDirectTicketsScheduleParams(): Map<String, String> {
        return mapOf(
            "Test State" to abTestRepository.getTestState(DirectTicketsSchedule).stateName
        )
    }

    fun prepareSearchIdGrantedParams(searchId: String): Map<String, String> {
        return mapOf(
            "Search ID" to searchId,
            "Results Type" to flagrAbTestRepository.getTestState(SearchResultsType).stateName
        )
    }

    fun prepareSearchErrorParams(
        errorCode: Int,
        exception: Throwable?
    ): Map<String, Any?> {
        return buildMap {
            put("Error code", errorCode)
            put("Exception name", exception?.javaClass?.simpleName)
            put("Exception message", exception?.message)
        }
    }

    /**
     * The checks run in order, so type 1 wins over withReturn. For example, type=1 with
     * withReturn=true gives "multicity", and type=null with withReturn=null gives "oneway".
     */
    fun getSearchType(type: Int?, withReturn: Boolean?): String {
        return when {
            type == 1 -> "multicity"
            withReturn == true -> "return"
            else -> "oneway"
        }
    }

    /**
     * Indexes are 1-based, and a null list yields an empty map, so a `+` with it is harmless.
     */
    fun createIndexedList(list: List<String>?, baseName: String) =
        list?.mapIndexed { i, s -> "${baseName} ${i + 1}" to s }?.toMap().orEmpty()

    /**
     * Wraps every key in StatisticsParam.CustomParam and leaves the values unchanged.
     */
    fun <T> Map<String, T>.asStatisticParams(): Map<StatisticsParam, T> =
        mapKeys<String, T, StatisticsParam> { StatisticsParam.CustomParam(it.key) }
}
