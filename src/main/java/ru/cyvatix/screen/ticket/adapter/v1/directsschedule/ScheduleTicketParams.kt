/*
 * Carries the inputs for a direct-schedule lookup. returnTime is null for one-way searches, and
 * price is that of the selected offer type.
 */
package ru.cyvatix.screen.ticket.adapter.v1.directsschedule

import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.shared.price.Price
import org.threeten.bp.LocalTime

internal data class ScheduleTicketParams(
    val carrier: String,
    val price: Price,
    val withBaggage: Boolean,
    val departureTime: LocalTime,
    val returnTime: LocalTime?,
    val searchParams: SearchParams,
)
