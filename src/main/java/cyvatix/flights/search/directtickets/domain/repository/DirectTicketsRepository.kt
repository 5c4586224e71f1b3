package cyvatix.flights.search.directtickets.domain.repository

import ru.cyvatix.core.search.`object`.Proposal

/** The current search's direct tickets (every leg a single flight). */
interface DirectTicketsRepository {
    fun getDirectTickets(): List<Proposal>
}
