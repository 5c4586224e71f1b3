/*
 * Builds FlightInfoViewStateBuilder from its real mappers and a PlanesRepository over an in-code
 * PlanesService. That service knows aircraft "738" as "Boeing 737-800", and its flight details
 * never arrive. With a model where only the UNKNOWN width is set, the list must be the header
 * followed by FlightInfoEmpty when baggage is null. When baggage is known, the list must be the
 * header, a baggage item and the disclaimer.
 */
package ru.cyvatix.screen.flightinfo

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.api.planes.model.FlightDetails
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftWidthType
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.screen.flightinfo.view.builders.FlightInfoViewStateBuilder
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAircraftDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAircraftHistoryStatsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightAmenitiesDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightBaggageDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightPunctualityDetailsMapper
import ru.cyvatix.screen.flightinfo.view.mapper.FlightSeatsDetailsMapper

class FlightInfoViewStateBuilderTest {

    /**
     * Flight details never emit, so everything the builder returns comes from the flight, the
     * baggage and the model passed in.
     */
    private val planes = PlanesRepository(object : PlanesService {
        override fun getAircrafts() = Single.just(mapOf("738" to Aircraft("Boeing 737-800")))
        override fun getFlightDetails(flight: String, tripClass: String) = Single.never<FlightDetails>()
    })
    private val builder = FlightInfoViewStateBuilder(
        FlightAircraftDetailsMapper(planes), FlightBaggageDetailsMapper(), FlightSeatsDetailsMapper(),
        FlightAmenitiesDetailsMapper(), FlightAircraftHistoryStatsMapper(), FlightPunctualityDetailsMapper(),
    )

    @Test
    fun `a flight with nothing known shows the empty item after its header, while known baggage alone brings the disclaimer`() {
        // Arrival minus departure is 5700 seconds, 95 minutes, which is the duration the header
        // expects; aircraft "738" is resolved to its name through the planes map.
        val flight = Flight("VKO", "LED", 1_800_000_000, 1_800_005_700, aircraft = "738", operatingCarrier = "DP", number = "201")
        val header = FlightInfoViewItem.FlightAircraftDetails("DP", "201", 95, "Boeing 737-800", AircraftWidthType.UNKNOWN)
        val nothingKnown = FlightInfoModel(AircraftWidthType.UNKNOWN)
        val baggage = BaggageInfo(BaggageInfo.Type.BAGGAGE_INCLUDED, 1, 20, emptyList())

        // A null baggage with nothing known gives just the header and the empty item, with no
        // disclaimer.
        assertEquals(listOf(header, FlightInfoViewItem.FlightInfoEmpty), builder.build(flight, null, nothingKnown))
        assertEquals(
            listOf(header, FlightInfoViewItem.FlightBaggageDetails(baggage), FlightInfoViewItem.FlightInfoDisclaimer),
            builder.build(flight, baggage, nothingKnown)
        )
    }
}
