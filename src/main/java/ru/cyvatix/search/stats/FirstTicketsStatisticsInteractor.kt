package ru.cyvatix.search.stats

import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.search.stats.params.FirstTicketsArrivedParams

/**
 * Reports, once per search, the first tickets that arrived for it (the top [FIRST_TICKETS_COUNT]
 * of the list then shown) and how many times tickets had arrived by then. Arrivals with no tickets
 * only count.
 */
class FirstTicketsStatisticsInteractor(
    private val searchStatistics: SearchStatistics,
) {

    /** Search id -> how many times tickets arrived for it. */
    private val arrivingCounters = mutableMapOf<String, Int>()

    /** The searches whose first tickets were reported. */
    private val reportedSearches = mutableSetOf<String>()

    @Synchronized
    fun sendArrivedEvent(searchId: String, proposals: List<Proposal>) {
        val counter = (arrivingCounters[searchId] ?: 0) + 1
        arrivingCounters[searchId] = counter
        if (proposals.isEmpty() || !reportedSearches.add(searchId)) return

        val firstTickets = proposals.take(FIRST_TICKETS_COUNT)
        searchStatistics.sendFirstTicketArrivedEvent(
            FirstTicketsArrivedParams(
                searchId = searchId,
                ticketSignatures = firstTickets.map { it.sign },
                mainAirlines = firstTickets.map { it.validatingCarrier },
                mainGateIds = firstTickets.map { it.mainGateId() },
                unifiedPrices = firstTickets.map { it.mainOffer?.unifiedPrice },
                arrivingCounter = counter,
            )
        )
    }

    /** The search is over: what was kept of it goes. */
    @Synchronized
    fun recycleSearch(searchId: String) {
        arrivingCounters.remove(searchId)
        reportedSearches.remove(searchId)
    }

    /** Forgets every search (the search was stopped). */
    @Synchronized
    fun reset() {
        arrivingCounters.clear()
        reportedSearches.clear()
    }

    /** The agency whose offers hold the main offer. */
    private fun Proposal.mainGateId(): String? =
        offers.entries.firstOrNull { (_, gateOffers) -> mainOffer != null && gateOffers.containsValue(mainOffer) }?.key

    private companion object {
        const val FIRST_TICKETS_COUNT = 5
    }
}
