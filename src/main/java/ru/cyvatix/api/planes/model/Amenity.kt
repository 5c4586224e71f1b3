package ru.cyvatix.api.planes.model

/** One on-board service of a flight: whether it [exists], whether it is [paid], and its [description]. */
class Amenity(
    val description: String,
    val paid: Boolean,
    val exists: Boolean,
)
