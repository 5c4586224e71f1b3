package ru.cyvatix.api.planes.model

/** What the planes service knows about one flight's cabin: its seats and its on-board services. */
class FlightInfo(
    val seat: Seat?,
    val amenities: Amenities?,
)
