package ru.cyvatix.screen.flightinfo.view.mapper

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** The baggage row, when the offer says what baggage the flight includes. */
class FlightBaggageDetailsMapper @Inject constructor() {

    fun map(baggageInfo: BaggageInfo?): FlightInfoViewItem.FlightBaggageDetails? =
        baggageInfo?.let { FlightInfoViewItem.FlightBaggageDetails(it) }
}
