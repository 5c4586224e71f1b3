/*
 * Place identified by IATA code, with display and city names.
 */
package ru.cyvatix.screen.ticket.domain.model

data class Location(
    val iata: String,
    val name: String,
    val cityName: String,
)
