package ru.cyvatix.screen.flightinfo.view.mapper

import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftWidthType
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

/**
 * The sheet's header: the flight's carrier and number, its duration and the plane the planes service
 * names for its aircraft code (empty when unknown; the first call may ask the service, so it runs off
 * the main thread). A v1 flight carries no duration of its own: it is its local times' difference.
 */
class FlightAircraftDetailsMapper @Inject constructor(private val planesRepository: PlanesRepository) {

    /** [aircraftWidthType] is null while it is not known yet. */
    fun map(flight: Flight, aircraftWidthType: AircraftWidthType?): FlightInfoViewItem.FlightAircraftDetails =
        FlightInfoViewItem.FlightAircraftDetails(
            marketingCarrier = flight.operatingCarrier,
            flightNumber = flight.number,
            flightDuration = ((flight.localArrivalTimestamp - flight.localDepartureTimestamp) / 60).toInt(),
            planeName = flight.aircraft?.let { planesRepository.aircrafts[it]?.model }.orEmpty(),
            aircraftWidthType = aircraftWidthType ?: AircraftWidthType.UNKNOWN,
        )
}
