package cyvatix.flights.search.results.presentation

import cyvatix.flights.search.results.ticket.model.TicketViewState

/** The results screen: its rows and its toolbar. */
data class ResultsViewState(
    val tickets: List<TicketViewState>,
    val isDirect: Boolean,
    val toolbar: ToolbarViewState,
)

/** The results toolbar: the route and, under it, the dates and passengers. */
data class ToolbarViewState(
    val title: String,
    val subtitle: String,
)
