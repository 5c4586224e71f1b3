/*
 * Describes a trip as its points in list order, plus an isComplex flag.
 */
package ru.cyvatix.screen.subscriptionsall.model

data class TripRoute(
    val tripPoints: List<TripPoint>,
    val isComplex: Boolean,
)
