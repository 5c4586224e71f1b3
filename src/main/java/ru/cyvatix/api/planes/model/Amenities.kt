package ru.cyvatix.api.planes.model

/** The on-board services known for a flight; null when nothing is known about that service. */
class Amenities(
    val food: Amenity?,
    val wifi: Amenity?,
    val entertainment: Amenity?,
    val power: Amenity?,
)
