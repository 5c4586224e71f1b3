package ru.cyvatix.statistics.data

import ru.cyvatix.core.search.`object`.Flight

/** What is reported of one search, filled in as it goes; a new search starts from a new object. */
class SearchStatisticsData {

    var searchRequestData: SearchRequestData? = null
    var expectedMinPrice: ExpectedMinPriceData? = null
    val searchParamsData: SearchParamsData = SearchParamsData()

    var searchId: String? = null
    var adid: String? = null
    var canceled: Boolean = false
    var favouritedDirection: Boolean = false
    /** In seconds. */
    var duration: Long? = null

    var numResults: Int? = null
    var lowestPrice: Long? = null
    var highestPrice: Long? = null
    var actualPrice: Long? = null
    var numAirlines: Int? = null
    var numAlliances: Int? = null
    var numAirports: Int? = null
    var numAgencies: Int? = null
    var directFlightsPresent: Boolean = false
    var directTicketsCount: Int? = null

    /** Percent of the flights whose aircraft is known (see [setAircraftsCoverage]). */
    var aircraftCoveragePercent: Int? = null
        private set

    var adsList: List<String>? = null
    var ixdeliaPromo: Boolean? = null
    var expressFiltersList: List<String> = emptyList()
    var tipCardsList: List<String> = emptyList()
    var badgesInfo: List<String> = emptyList()
    var baggageInfoCoverage: Float? = null

    var country: String? = null
    var noAirportsDepartureCity: Boolean = false
    var noAirportsArrivalCity: Boolean = false
    var noAirportsDepartureCityCode: String? = null
    var noAirportsArrivalCityCode: String? = null

    val networkErrorData: NetworkErrorStatisticsData = NetworkErrorStatisticsData()
    var hasNetworkError: Boolean = false
    /** Search id -> how many of its proposals failed validation. */
    val incorrectProposalsCounts: MutableMap<String, Int> = mutableMapOf()

    /** The share of [flights] (in whole percent) whose aircraft code is one of [knownAircrafts]; none without flights. */
    fun setAircraftsCoverage(flights: List<Flight>, knownAircrafts: Set<String>) {
        aircraftCoveragePercent =
            if (flights.isEmpty()) null else flights.count { it.aircraft in knownAircrafts } * 100 / flights.size
    }
}
