package ru.cyvatix.api.planes.model

/**
 * The seats of a flight's cabin as the planes service rates them: the pitch (legroom) and the width,
 * each as a size in its notation ("cm" or inches) and a description ("narrow", "standard" or
 * "wider"); null when unknown.
 */
class Seat(
    val pitch: Double?,
    val pitchNotation: String?,
    val pitchDescription: String?,
    val width: Double?,
    val widthNotation: String?,
    val widthDescription: String?,
)
