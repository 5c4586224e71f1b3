package ru.cyvatix.screen.flightinfo.domain

import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.api.planes.model.SeatsLayout
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftWidthType
import timber.log.Timber

/**
 * What the planes service knows about a flight in a trip class's cabin. The cabin's width comes from
 * its row layout (one aisle between two seat groups, two between three), the aircraft of its history
 * are named as the service names their codes; a flight the service can't tell about is known for nothing.
 */
class FlightInfoInteractor @Inject constructor(private val planesRepository: PlanesRepository) {

    fun getFlightInfo(flight: Flight, tripClass: String): Single<FlightInfoModel> =
        planesRepository.getFlightDetails(flight.operatingCarrier + flight.number, tripClass)
            .map { details ->
                val aircrafts = planesRepository.aircrafts
                FlightInfoModel(
                    aircraftWidthType = widthType(details.flightInfo?.amenities?.layout),
                    flightInfo = details.flightInfo,
                    aircraftsInfo = details.aircrafts.orEmpty().map { (code, share) ->
                        FlightInfoModel.AircraftInfo(aircrafts[code]?.model ?: code, share)
                    },
                    flightRating = details.rating,
                )
            }
            .onErrorReturn { error ->
                Timber.w(error, "No flight info for %s%s", flight.operatingCarrier, flight.number)
                FlightInfoModel(AircraftWidthType.UNKNOWN)
            }

    private fun widthType(layout: SeatsLayout?): AircraftWidthType = when (layout?.rowColumnsCount()?.size) {
        2 -> AircraftWidthType.NARROW
        3 -> AircraftWidthType.WIDE
        else -> AircraftWidthType.UNKNOWN
    }
}
