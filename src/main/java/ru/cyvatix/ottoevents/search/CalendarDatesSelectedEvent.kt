package ru.cyvatix.ottoevents.search

/**
 * Posted on the event bus by the calendar picker when dates are chosen, under the [requestCode]
 * the search form opened it with. Dates are server dates (yyyy-MM-dd); [returnDate] is null for a
 * one-way or open-jaw pick.
 */
data class CalendarDatesSelectedEvent(
    val requestCode: String,
    val departureDate: String?,
    val returnDate: String?
)
