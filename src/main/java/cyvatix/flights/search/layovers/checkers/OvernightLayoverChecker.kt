/*
 * Decides whether a layover touches the night window of hours 2 through 5, from its arrival hour
 * and length, and counts it only when it lasts at least two whole hours.
 */
package cyvatix.flights.search.layovers.checkers

import cyvatix.flights.search.layovers.Layover
import org.threeten.bp.Duration
import java.util.concurrent.TimeUnit

class OvernightLayoverChecker {

    fun hasOvernightStops(layovers: List<Layover>): Boolean =
        layovers.any { isOvernight(it) }

    fun isOvernight(layover: Layover): Boolean =
        isOvernight(layover.arrivalDateTime.hour, layover.duration)

    fun isOvernight(arrivalHour: Int, stopDuration: Duration): Boolean {
        // Minutes are truncated to whole hours, so a 1h59m stop becomes 1 and fails the threshold.
        val durationInHours = TimeUnit.MINUTES.toHours(stopDuration.toMinutes())
        return when {
            arrivalHour in NIGHT -> true
            (arrivalHour + durationInHours) in NIGHT.first.toLong()..NIGHT.last.toLong() -> true
            arrivalHour < NIGHT.first -> durationInHours >= NIGHT.first - arrivalHour
            // The wait wraps past midnight: for an arrival at 22 it needs 24 - 22 + 2 = 4 hours to
            // reach 02:00.
            arrivalHour > NIGHT.last -> durationInHours >= 24 - arrivalHour + NIGHT.first
            else -> false
        } && (durationInHours >= HOURS_THRESHOLD)
    }

    private companion object {
        private val NIGHT = 2..5
        private const val HOURS_THRESHOLD = 2
    }
}
