package cyvatix.flights.search.directtickets.domain.model

import cyvatix.shared.price.Price
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.FlightMeta

/**
 * One carrier's direct tickets: the airline (as its first ticket's first flight names it), the cheapest ticket's price
 * and buy URL, and each ticket's departure (and, on a round trip, return) time with its prices.
 */
data class DirectTicketsSchedule(
    val carrier: String,
    val airline: FlightMeta,
    val minPriceAmount: Price,
    val buyUrl: String,
    val isRoundTrip: Boolean,
    val items: List<ScheduleTicketItem>,
) {
    data class ScheduleTicketItem(
        val buyUrl: String,
        val time: LocalTime,
        val returnTime: LocalTime?,
        val price: Price,
        val baggagePrice: Price?,
    )
}
