package ru.cyvatix.repositories.searching

import ru.cyvatix.core.search.`object`.SearchData

/** Counts over the last v1 search's tickets, made by [calculateMetrics]; null until then. */
class SearchMetricsRepository {

    @Volatile
    var directTicketsCount: Int? = null
        private set

    /** The share (0..1) of tickets whose baggage terms are known (that have a baggage offer). */
    @Volatile
    var baggageInfoCoverage: Float? = null
        private set

    @Volatile
    private var popularBaggageTicketCount: Int? = null

    /** The tickets whose shown (main) offer is the one with baggage. */
    fun getPopularBaggageTicketCount(): Int? = popularBaggageTicketCount

    fun calculateMetrics(data: SearchData) {
        val tickets = data.proposals
        directTicketsCount = tickets.count { it.isDirect }
        baggageInfoCoverage = if (tickets.isEmpty()) 0f else tickets.count { it.baggageOffer != null }.toFloat() / tickets.size
        popularBaggageTicketCount = tickets.count { it.baggageOffer != null && it.baggageOffer === it.mainOffer }
    }
}
