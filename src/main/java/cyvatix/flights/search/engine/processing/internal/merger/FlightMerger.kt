/*
 * Merges a flight from a newer result into an existing one. Only technical stops are copied. A
 * FlightDiff is returned only when withDiff is set and the stops actually changed.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.result.diff.FlightDiff
import cyvatix.flights.search.engine.processing.internal.model.MutableFlight

object FlightMerger : Merger<Flight, FlightDiff?> {
    override fun merge(
        destination: Flight,
        source: Flight,
        withDiff: Boolean,
    ): FlightDiff? {
        // Technical stops are taken from the source only when the destination has none.
        if (destination.hasTechnicalStops()) return null
        if (!source.hasTechnicalStops()) return null

        MutableFlight.mutate(destination) {
            technicalStops = source.technicalStops
        }
        // A null result covers both an unchanged flight and a merge run without diffs.
        return if (withDiff) FlightDiff else null
    }

    private fun Flight.hasTechnicalStops(): Boolean = technicalStops.isNotEmpty()
}
