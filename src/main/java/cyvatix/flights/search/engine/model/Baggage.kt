/*
 * Describes the baggage a fare includes: unknown, none, or a piece count with optional weight and
 * dimensions. Ordering comes from the compareWith helper.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.engine.internal.modeldelegate.compareWith

sealed class Baggage : Comparable<Baggage> {

    object Unknown : Baggage()
    object NotIncluded : Baggage()

    data class Included(
        var count: Int,
        var weight: Double?,
        var dimensions: Dimensions?,
    ) : Baggage() {

        sealed class Dimensions {
            data class Units(
                var length: Double,
                var width: Double,
                var height: Double,
            ) : Dimensions()

            /**
             * A plain mutable field starting at 0.0; nothing here computes it from the Units
             * sides.
             */
            var sum: Double = 0.0
        }
    }

    override fun compareTo(other: Baggage): Int = compareWith(other)
}
