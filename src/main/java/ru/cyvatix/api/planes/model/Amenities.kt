package ru.cyvatix.api.planes.model

/**
 * The on-board services known for a flight, and its cabin's row [layout]; null when nothing is known
 * about that service.
 */
class Amenities(
    val food: Amenity?,
    val wifi: Amenity?,
    val entertainment: Amenity?,
    val power: Amenity?,
    val layout: SeatsLayout? = null,
)
