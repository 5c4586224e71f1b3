/*
 * Holds a start and an end date as strings, and either may be null.
 */
package ru.cyvatix.screen.subscriptionsall.model

data class FlightDates(
    val startDate: String?,
    val endDate: String?,
)
