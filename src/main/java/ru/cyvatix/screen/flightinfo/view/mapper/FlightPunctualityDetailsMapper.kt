package ru.cyvatix.screen.flightinfo.view.mapper

import javax.inject.Inject
import ru.cyvatix.api.planes.model.FlightRating
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** The punctuality row, when the flight's arrivals have been counted. */
class FlightPunctualityDetailsMapper @Inject constructor() {

    fun map(flightRating: FlightRating?): FlightInfoViewItem.FlightPunctualityDetails? =
        flightRating?.let { FlightInfoViewItem.FlightPunctualityDetails(it) }
}
