package ru.cyvatix.screen.ticket.data.dataprovider

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams

/**
 * The ticket screen's ticket as a v1 proposal, with the v1 params of its search, the time that
 * search was made (milliseconds) and the airlines by IATA code: what the flight info and the
 * sharing read.
 */
interface TicketDataProvider {

    val ticket: Proposal

    fun searchParams(): SearchParams

    fun searchTimestamp(): Long

    fun airlines(): Map<String, AirlineData>
}
