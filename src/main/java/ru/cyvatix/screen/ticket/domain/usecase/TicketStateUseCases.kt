package ru.cyvatix.screen.ticket.domain.usecase

import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchStatus

/**
 * Whether the screen's ticket is in the search's results: the data source answers no such element
 * (such as SearchResultNotFoundException) for a search without results or a ticket not among them.
 */
class IsTicketLoadedUseCase(private val getTicket: GetCurrentTicketUseCase) {
    operator fun invoke(): Boolean = try {
        getTicket()
        true
    } catch (e: NoSuchElementException) {
        false
    }
}

/** Whether any agency offers the screen's ticket. */
class IsTicketHasOffersUseCase(private val getTicket: GetCurrentTicketUseCase) {
    operator fun invoke(): Boolean = getTicket().allOffers.isNotEmpty()
}

/** Whether the current search has finished. */
class IsSearchFinishedUseCase(private val searchDashboard: SearchDashboard) {
    operator fun invoke(): Boolean = searchDashboard.searchStatus is SearchStatus.Finished
}
