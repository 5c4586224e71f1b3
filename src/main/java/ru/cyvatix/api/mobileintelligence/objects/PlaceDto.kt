package ru.cyvatix.api.mobileintelligence.objects

import kotlinx.serialization.Serializable

/** A place by its IATA [code]; [type] is "city" or "airport". */
@Serializable
class PlaceDto(val type: String?, val code: String?)
