package cyvatix.flights.search.layovers

import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

/**
 * A stop between two flights: arrival at arrivalAirport, departure from departureAirport
 * (another airport when the passenger changes airports).
 */
data class Layover(
    val arrivalAirport: String,
    val departureAirport: String,
    val arrivalDateTime: LocalDateTime,
    val duration: Duration,
)
