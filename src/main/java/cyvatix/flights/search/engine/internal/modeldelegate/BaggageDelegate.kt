/*
 * Orders Baggage values from least to most: NotIncluded, then Unknown, then Included. Two Included
 * values are compared by count, then weight, then the sum of their dimensions.
 */
package cyvatix.flights.search.engine.internal.modeldelegate

import cyvatix.flights.search.engine.model.Baggage

/**
 * Compares two instances of [Baggage]
 *
 * @return 1 if this instance has more baggage than [other], -1 if less, 0 if the baggages are the same
 */
fun Baggage.compareWith(other: Baggage): Int {
    // In each branch this is smart-cast to the subtype, so the call resolves to that subtype's
    // extension rather than recursing here.
    return when (this) {
        is Baggage.NotIncluded -> compareWith(other)

        is Baggage.Unknown -> compareWith(other)

        is Baggage.Included -> compareWith(other)
    }
}

fun Baggage.NotIncluded.compareWith(other: Baggage): Int {
    return when (other) {
        is Baggage.NotIncluded -> {
            0
        }

        is Baggage.Unknown,
        is Baggage.Included -> -1
    }
}

fun Baggage.Unknown.compareWith(other: Baggage): Int {
    return when (other) {
        is Baggage.Unknown -> 0

        is Baggage.NotIncluded -> 1

        is Baggage.Included -> -1
    }
}

fun Baggage.Included.compareWith(other: Baggage): Int {
    return when (other) {
        is Baggage.NotIncluded,
        is Baggage.Unknown -> 1

        is Baggage.Included -> {
            when {
                count < other.count -> -1

                count > other.count -> 1

                else -> compareByAdditionalInfo(this, other)
            }
        }
    }
}

fun compareByAdditionalInfo(baggage1: Baggage.Included, baggage2: Baggage.Included): Int {
    // Weight decides unless it ties; e.g. two 20.0 bags are then ordered by dimension sum.
    return compareByWeight(baggage1, baggage2).takeIf { it != 0 } ?: compareByDimensions(baggage1, baggage2)
}

fun compareByWeight(baggage1: Baggage.Included, baggage2: Baggage.Included): Int {
    // A missing weight counts as 0.0, so it ties with an explicit zero.
    return (baggage1.weight ?: 0.0).compareTo(baggage2.weight ?: 0.0)
}

fun compareByDimensions(baggage1: Baggage.Included, baggage2: Baggage.Included): Int {
    return (baggage1.dimensions?.sum ?: 0.0).compareTo(baggage2.dimensions?.sum ?: 0.0)
}
