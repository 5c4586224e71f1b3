package ru.cyvatix.repositories.searching

import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.searching.params.SearchParamsRepositoryV1Impl

/** Counts over the last v1 search's tickets, made by [calculateMetrics]; null until then. */
class SearchMetricsRepository(
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val searchParamsRepository: SearchParamsRepositoryV1Impl,
) {

    @Volatile
    var directTicketsCount: Int? = null
        private set

    /** Tickets with a stop to see a city abroad (from the search's departure country). */
    @Volatile
    var sightseeingTicketsCount: Int? = null
        private set

    /** The share (0..1) of tickets whose baggage terms are known (that have a baggage offer). */
    @Volatile
    var baggageInfoCoverage: Float? = null
        private set

    @Volatile
    private var popularBaggageTicketCount: PopularBaggageTicketCount? = null

    /** Among the cheapest tickets, those whose shown (main) offer is the one with baggage. */
    fun getPopularBaggageTicketCount(): PopularBaggageTicketCount? = popularBaggageTicketCount

    fun calculateMetrics(data: SearchData) {
        val tickets = data.proposals
        directTicketsCount = tickets.count { it.isDirect }
        baggageInfoCoverage = if (tickets.isEmpty()) 0f else tickets.count { it.baggageOffer != null }.toFloat() / tickets.size
        val cheapest = tickets.sortedBy { it.purePrice }.take(50).map { it.baggageOffer != null && it.baggageOffer === it.mainOffer }
        popularBaggageTicketCount = PopularBaggageTicketCount(amongTop50 = cheapest.count { it }, amongTop25 = cheapest.take(25).count { it })
        val departureCountry = searchParamsRepository.getDepartureCountry()
        sightseeingTicketsCount = tickets.count { sightseeingLayoverChecker.hasSightseeingLayover(it.allLayovers, departureCountry) }
    }

    /** How many of the cheapest 50 and of the cheapest 25 tickets show their baggage offer. */
    class PopularBaggageTicketCount(val amongTop50: Int, val amongTop25: Int)
}
