package cyvatix.flights.search.directtickets.domain.model

import cyvatix.shared.price.Price
import org.threeten.bp.LocalDateTime
import ru.cyvatix.core.search.`object`.FlightMeta

/** The direct-flights widget's content: the carriers' schedules and at most one exception ticket shown above them. */
data class DirectTickets(
    val scheduleItems: List<DirectTicketsSchedule>,
    val exceptionItem: ExceptionItem?,
) {

    /** A ticket that is not a plain direct flight of one carrier, shown beside the schedules. */
    sealed class ExceptionItem {
        abstract val buyUrl: String
        abstract val carriers: List<String>
        abstract val flightMetas: List<FlightMeta>
        abstract val price: Price

        /** A ticket whose flights are operated by different carriers. */
        data class DifferentCarriersExceptionItem(
            override val buyUrl: String,
            override val carriers: List<String>,
            override val flightMetas: List<FlightMeta>,
            override val price: Price,
            val departureDateTime: LocalDateTime,
            val lastFlightDepartureDateTime: LocalDateTime,
        ) : ExceptionItem()

        /** A ticket with [layoverCount] stops. */
        data class LayoverExceptionItem(
            override val buyUrl: String,
            override val carriers: List<String>,
            override val flightMetas: List<FlightMeta>,
            override val price: Price,
            val layoverCount: Int,
        ) : ExceptionItem()
    }
}
