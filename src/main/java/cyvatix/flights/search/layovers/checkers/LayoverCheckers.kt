/*
 * Three stateless checks on a single Layover: whether the arrival and departure airports differ,
 * whether the duration is strictly under one hour, and whether it is strictly over six hours.
 */
package cyvatix.flights.search.layovers.checkers

import cyvatix.flights.search.layovers.Layover
import org.threeten.bp.Duration

class AirportChangeLayoverChecker {
    /**
     * Plain string inequality, so airport codes that differ only in case also count as a change.
     */
    fun isAirportChanged(layover: Layover): Boolean = layover.arrivalAirport != layover.departureAirport
}

/** Shorter than an hour. */
class ShortLayoverChecker {
    /**
     * Strict comparison: exactly one hour is not short.
     */
    fun isShort(layover: Layover): Boolean = layover.duration < SHORT_LIMIT

    private companion object {
        val SHORT_LIMIT: Duration = Duration.ofHours(1)
    }
}

/** Longer than six hours. */
class LongLayoverChecker {
    /**
     * Strict comparison: exactly six hours is not long.
     */
    fun isLong(layover: Layover): Boolean = layover.duration > LONG_LIMIT

    private companion object {
        val LONG_LIMIT: Duration = Duration.ofHours(6)
    }
}
