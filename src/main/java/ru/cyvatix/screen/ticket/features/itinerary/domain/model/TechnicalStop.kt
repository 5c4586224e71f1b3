/*
 * Value holder pairing a required airport code with a city name that may be null.
 */
package ru.cyvatix.screen.ticket.features.itinerary.domain.model

data class TechnicalStop(
    val airportCode: String,
    val cityName: String?
)
