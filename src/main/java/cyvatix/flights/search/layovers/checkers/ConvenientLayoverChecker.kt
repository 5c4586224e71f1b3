/*
 * Judges a list of layovers as uncomfortable or comfortable by asking four injected checkers about
 * each layover. hasUncomfortableStop ORs the overnight, airport-change, short-stop and stop-count
 * tests, and stops at the first one that is true. hasComfortableStop then requires that none of
 * those hold and that no layover is judged long.
 */
package cyvatix.flights.search.layovers.checkers

import cyvatix.flights.search.layovers.Layover

class ConvenientLayoverChecker(
    val overnightChecker: OvernightLayoverChecker,
    val changeAirportChangeLayoverChecker: AirportChangeLayoverChecker,
    val shortLayoverChecker: ShortLayoverChecker,
    val longLayoverComposer: LongLayoverChecker,
) {
    fun hasUncomfortableStop(layovers: List<Layover>) = layovers.run {
        hasOvernightStop(layovers)
            || hasStopsWithAirportChange(layovers)
            || hasLessThanHourLengthStop(layovers)
            || hasAtLeastStops(layovers, stopCount = 2)
    }

    fun hasComfortableStop(layovers: List<Layover>) = layovers.run {
        !hasUncomfortableStop(layovers) && hasComfortableLengthStop(layovers)
    }

    /**
     * With stopCount 2, any trip with two or more layovers counts as uncomfortable; an empty list
     * counts 0, so the result is false.
     */
    fun hasAtLeastStops(layovers: List<Layover>, stopCount: Int) =
        layovers.count() >= stopCount

    fun hasOvernightStop(layovers: List<Layover>) =
        layovers.any { layover -> overnightChecker.isOvernight(layover) }

    fun hasStopsWithAirportChange(layovers: List<Layover>): Boolean =
        layovers.any { layover -> changeAirportChangeLayoverChecker.isAirportChanged(layover) }

    fun hasLessThanHourLengthStop(layovers: List<Layover>) =
        layovers.any { layover -> shortLayoverChecker.isShort(layover) }

    /**
     * all is true on an empty list, so a trip with no layovers passes this test.
     */
    fun hasComfortableLengthStop(layovers: List<Layover>) =
        layovers.all { layover -> !longLayoverComposer.isLong(layover) }
}
