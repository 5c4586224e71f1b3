package ru.cyvatix.api.mobileintelligence.params

import kotlinx.serialization.Serializable
import ru.cyvatix.api.mobileintelligence.objects.PlaceDto
import ru.cyvatix.core.search.params.Passengers

/** The search to find cheaper routes for. */
@Serializable
class AlterFlightRequest(val searchInfo: SearchInfoDto) {

    @Serializable

    class SearchInfoDto(
        val segments: List<FlightSegmentDto>,
        val tripClass: String,
        val passengers: Passengers,
    )

    /** A leg on [date] (yyyy-MM-dd). */
    @Serializable
    class FlightSegmentDto(val date: String, val origin: PlaceDto, val destination: PlaceDto)
}
