package cyvatix.flights.search.engine.model

import cyvatix.shared.places.Airport
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * The stop between two flights of a segment: arrival at origin, departure from destination.
 */
abstract class Transfer {
    abstract val origin: Airport
    abstract val destination: Airport
    abstract val arrivalDateTime: ZonedDateTime
    abstract val departureDateTime: ZonedDateTime
    abstract val substituteMinutes: Int?
    abstract val tags: List<TransferTag>

    val duration: Duration
        get() = substituteMinutes?.let { Duration.ofMinutes(it.toLong()) }
            ?: Duration.between(arrivalDateTime, departureDateTime)
}
