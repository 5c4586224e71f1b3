package ru.cyvatix.screen.ticket.params

import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.search.shared.modelids.SearchId
import org.threeten.bp.LocalDateTime

/**
 * The search a ticket screen shows a ticket of: its [id] and [finishTimestamp] (both null until the
 * search has them), its [params], the [marker] purchases are credited to, and the [source] and
 * [host] it was started with (null when its params name none).
 */
data class TicketSearchInfo(
    val id: SearchId?,
    val params: SearchParams,
    val finishTimestamp: LocalDateTime?,
    val marker: Marker,
    val source: String,
    val host: String?,
)
