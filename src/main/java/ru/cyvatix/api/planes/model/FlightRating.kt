package ru.cyvatix.api.planes.model

/**
 * How punctual a flight has been, as the planes service counts its recent arrivals: the share of them
 * on time, in percent, and the average delay of the late ones, in minutes (0 when none was late).
 */
class FlightRating(
    val onTimePercent: Int,
    val averageDelayMinutes: Int,
)
