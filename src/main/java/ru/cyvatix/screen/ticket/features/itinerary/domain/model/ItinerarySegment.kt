/*
 * Models one itinerary segment as an ordered list of steps: flights, with transfers between them.
 * Construction checks that the list is non-empty and both starts and ends with a flight. Each step
 * exposes a duration, and transfers also carry hints.
 */
package ru.cyvatix.screen.ticket.features.itinerary.domain.model

import cyvatix.flights.search.engine.model.VehicleType
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import ru.cyvatix.screen.ticket.domain.model.Carrier
import ru.cyvatix.screen.ticket.domain.model.Location

data class ItinerarySegment(val steps: List<SegmentStep>) {

    /**
     * Any broken rule makes require throw IllegalArgumentException. For example, [Flight,
     * Transfer] fails, while a single [Flight] passes all three checks.
     */
    init {
        require(steps.isNotEmpty()) { "Segment must contain at least one flight" }
        require(steps.first() is SegmentStep.Flight) { "Segment cannot be started with layover" }
        require(steps.last() is SegmentStep.Flight) { "Segment cannot be ended with layover" }
    }

    sealed class SegmentStep {

        /**
         * Every step subtype must supply a duration, so callers can read it without checking which
         * kind of step they hold.
         */
        abstract val duration: Duration

        data class Flight(
            val origin: Location,
            val destination: Location,
            val departureDateTime: LocalDateTime,
            val arrivalDateTime: LocalDateTime,
            override val duration: Duration,
            val carrier: Carrier,
            val vehicleType: VehicleType,
            val technicalStops: List<TechnicalStop>,
            val number: String,
        ) : SegmentStep()

        data class Transfer(
            override val duration: Duration,
            private val arrival: Location,
            val departure: Location,
            val hints: List<Hint>,
        ) : SegmentStep() {

            /**
             * Five hints are plain markers; only the airport-changing and visa hints carry data, a
             * vehicle type and a country code.
             */
            sealed class Hint {
                object OvernightTransferHint : Hint()
                object ShortTransferHint : Hint()
                object LongTransferHint : Hint()
                object RecheckBaggageTransferHint : Hint()
                object SightseeingTransferHint : Hint()

                data class AirportChangingTransferHint(val targetVehicleType: VehicleType) : Hint()
                data class VisaRequiredTransferHint(val countryCode: String) : Hint()
            }
        }
    }
}
