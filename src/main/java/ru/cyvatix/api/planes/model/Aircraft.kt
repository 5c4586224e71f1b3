package ru.cyvatix.api.planes.model

/** An aircraft type of the planes service, e.g. "Boeing 777-300ER" for the equipment code 77W. */
class Aircraft(val model: String)
