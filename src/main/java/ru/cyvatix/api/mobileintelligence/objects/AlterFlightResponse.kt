package ru.cyvatix.api.mobileintelligence.objects

import kotlinx.serialization.Serializable

/** The cheaper routes found; none when there are none. */
@Serializable
class AlterFlightResponse(val alternativeFlights: List<AlterFlightDto>? = null) {

    /**
     * A cheaper route: its places, lowest [price] and dates (yyyy-MM-dd), and how far
     * ([alternativeDistance], km) its places lie from the searched ones.
     */
    @Serializable
    class AlterFlightDto(
        val origin: PlaceDto? = null,
        val destination: PlaceDto? = null,
        val price: Long? = null,
        val departDate: String? = null,
        val returnDate: String? = null,
        val isDirect: Boolean? = null,
        val alternativeDistance: Int? = null,
        val alternativeOriginHitRatio: Double? = null,
    )
}
