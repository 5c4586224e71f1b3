package ru.cyvatix.screen.flightinfo.view.mapper

import javax.inject.Inject
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** The chart of the aircraft that have flown the flight, when any is known. */
class FlightAircraftHistoryStatsMapper @Inject constructor() {

    fun map(aircraftsInfo: List<FlightInfoModel.AircraftInfo>): FlightInfoViewItem.FlightAircraftHistoryStats? =
        aircraftsInfo.takeIf { it.isNotEmpty() }?.let { FlightInfoViewItem.FlightAircraftHistoryStats(it) }
}
