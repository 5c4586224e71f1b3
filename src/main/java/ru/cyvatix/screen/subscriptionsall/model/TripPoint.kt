/*
 * Builds a trip point from either end of a SubscriptionSegment, keeping its value, name and a
 * newStart flag.
 */
package ru.cyvatix.screen.subscriptionsall.model

data class TripPoint(
    val iata: String,
    val name: String,
    val newStart: Boolean,
) {
    companion object {
        /**
         * Takes origin and originName; originType is dropped, and newStart defaults to false.
         */
        fun fromOrigin(segment: SubscriptionSegment, newStart: Boolean = false): TripPoint =
            TripPoint(
                iata = segment.origin,
                name = segment.originName,
                newStart = newStart,
            )

        fun fromDestination(segment: SubscriptionSegment, newStart: Boolean = false): TripPoint =
            TripPoint(
                iata = segment.destination,
                name = segment.destinationName,
                newStart = newStart,
            )
    }
}
