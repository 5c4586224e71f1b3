package ru.cyvatix.screen.flightinfo.view.mapper

import javax.inject.Inject
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/** The seats block, when the seats' pitch or width or the row's layout is known. */
class FlightSeatsDetailsMapper @Inject constructor() {

    fun map(flightInfo: FlightInfo?): FlightInfoViewItem.FlightSeatsDetails? =
        flightInfo?.takeIf {
            it.seat?.pitch != null || it.seat?.width != null || !it.amenities?.layout?.rowLayout.isNullOrBlank()
        }?.let { FlightInfoViewItem.FlightSeatsDetails(it) }
}
