package cyvatix.flights.search.engine.model

import cyvatix.search.shared.modelids.FlightSign
import cyvatix.shared.places.Airport
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * One leg flown by one vehicle; times are local to the airports.
 */
abstract class Flight {
    abstract val signature: FlightSign
    abstract val origin: Airport
    abstract val destination: Airport
    abstract val departureDateTime: ZonedDateTime
    abstract val arrivalDateTime: ZonedDateTime
    abstract val carrier: Carrier
    abstract val vehicle: Vehicle
    abstract val technicalStops: List<TechnicalStop>
    /** The flight's number without its carrier's code, e.g. "201"; empty when not given. */
    abstract val number: String

    val duration: Duration get() = Duration.between(departureDateTime, arrivalDateTime)
}
