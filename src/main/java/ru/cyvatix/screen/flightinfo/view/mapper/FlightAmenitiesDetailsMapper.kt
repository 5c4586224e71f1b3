package ru.cyvatix.screen.flightinfo.view.mapper

import javax.inject.Inject
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** The on-board services block, when anything is known about one of them. */
class FlightAmenitiesDetailsMapper @Inject constructor() {

    fun map(flightInfo: FlightInfo?): FlightInfoViewItem.FlightAmenitiesDetails? =
        flightInfo?.amenities
            ?.takeIf { listOf(it.food, it.wifi, it.entertainment, it.power).any { amenity -> amenity != null } }
            ?.let { FlightInfoViewItem.FlightAmenitiesDetails(it) }
}
