/*
 * Immutable event value pairing an updated passengers selection with its trip class string.
 */
package ru.cyvatix.ottoevents.search

import ru.cyvatix.core.search.params.Passengers

data class PassengersAndTripClassChangedEvent(
    val passengers: Passengers,
    val tripClass: String
)
