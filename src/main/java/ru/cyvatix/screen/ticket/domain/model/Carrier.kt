/*
 * Airline carrier, identified by IATA code, with an optional color.
 */
package ru.cyvatix.screen.ticket.domain.model

data class Carrier(
    val iata: String,
    val name: String,
    val color: String?,
)
