/*
 * Wraps one ticket view state so it can sit in the results list.
 */
package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem
import cyvatix.flights.search.results.ticket.model.TicketViewState

data class TicketViewModel(
    val ticket: TicketViewState,
) : ResultItem
