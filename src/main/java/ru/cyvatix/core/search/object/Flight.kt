package ru.cyvatix.core.search.`object`

/**
 * One flight of a v1 ticket: from the [departure] airport to the [arrival] airport, with the local
 * times of both as seconds since the epoch read as UTC (so they show the clock of each airport),
 * and the [aircraft] code when known.
 */
class Flight(
    val departure: String,
    val arrival: String,
    val localDepartureTimestamp: Long,
    val localArrivalTimestamp: Long,
    val aircraft: String? = null,
)
