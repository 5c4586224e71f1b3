/*
 * Exercises how TicketInteractor turns domain flights into view items without touching the
 * network. createFlightViewModel chooses the title between airline name and aircraft type and
 * names the technical stops. createTransferViewModel builds the layover between two consecutive
 * flights. The interactor is built once, with a planes service whose calls never emit, a stub
 * remote config, and init params whose airport map knows only IST. The expected stop city and
 * layover texts all come from that map. The flight helper varies only the endpoints, equipment,
 * delay and stops.
 */
package cyvatix.flights.booking.assisted.ticket

import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData.Ticket.Flight
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.repository.AssistedBookingInitDataRepository
import cyvatix.flights.booking.assisted.ticket.model.TicketFlightItem.TechnicalStopModel
import cyvatix.flights.booking.assisted.domain.model.PassengersCount
import cyvatix.flights.booking.model.BuyInfo
import cyvatix.search.shared.modelids.GateId
import cyvatix.search.shared.modelids.OrderId
import cyvatix.shared.price.Currency
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.api.planes.PlanesService
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.plane.PlanesRepository

class TicketInteractorRulesTest {

    /**
     * One interactor serves every test. Only its create methods are called, with airlines and
     * aircraft passed in each time.
     */
    private val interactor = TicketInteractor(
        // The rules take the aircraft types as an argument; the planes service is never asked.
        PlanesRepository(object : PlanesService {
            // Single.never neither emits nor fails, so any blocking call that did reach the
            // service would hang instead of returning data.
            override fun getAircrafts() = Single.never<Map<String, Aircraft>>()
            override fun getFlightDetails(flight: String, tripClass: String) = Single.never<ru.cyvatix.api.planes.model.FlightDetails>()
        }),
        AsRemoteConfigRepository(StubRemoteConfig),
        AssistedBookingInitDataRepository(),
        AssistedBookingInitParams(
            "search-1", OrderId("order-1"), "marker",
            BuyInfo("host", "search", 4, "search-1", "TK413", GateId("2"), "Skyway", false, true, "", "offer-1",
                OrderId("order-1"), 1L, 1.0, Currency("rub"), false, null),
            AssistedBookingInitParams.Ticket("SVO", "AYT", "2024-05-01", null, PassengersCount(1, 0, 0),
                AssistedBookingInitParams.Price(1.0, Currency("rub"))),
            mapOf("IST" to AssistedBookingInitParams.Airport("Istanbul Airport", "Istanbul", "in Istanbul")),
        ),
    )

    @Test
    fun `the aircraft names a flight only when the config puts it first and the type is known`() {
        val airlines = mapOf("TK" to AssistedBookingInitData.Airline("TK", "Turkish Airlines", false))
        val planes = mapOf("77W" to Aircraft("Boeing 777-300ER"))
        // Arguments are the flight, the airline and aircraft maps, segment index 0 and the
        // priority flag. The result's operatingAirline holds whichever name won.
        fun title(equipment: String, priority: Boolean) =
            interactor.createFlightViewModel(flight("SVO", "IST", equipment = equipment), airlines, planes, 0, priority).operatingAirline

        // 77W is in the planes map and priority is on, so the aircraft name is used.
        assertEquals("Boeing 777-300ER", title("77W", priority = true))
        // 32Q is not in the planes map, so the title falls back to the airline's name even with
        // priority on.
        assertEquals("Turkish Airlines", title("32Q", priority = true))
        // With priority off, the airline name wins even though 77W is known.
        assertEquals("Turkish Airlines", title("77W", priority = false))
    }

    @Test
    fun `technical stops are named by the city of their airport when it is known`() {
        // The stops are IST and XXX, with empty airline and aircraft maps and segment index 1.
        val item = interactor.createFlightViewModel(flight("SVO", "AYT", stops = listOf("IST", "XXX")), emptyMap(), emptyMap(), 1, true)

        // The stops keep their order. XXX is missing from the airport map, so its city is null
        // rather than the code.
        assertEquals(listOf(TechnicalStopModel("IST", "Istanbul"), TechnicalStopModel("XXX", null)), item.technicalStops)
    }

    @Test
    fun `a change of planes lasts the next flight's delay at its departure airport, which may be another`() {
        // The first flight lands at IST and the next leaves from IST with a 120-minute delay.
        val sameAirport = interactor.createTransferViewModel(flight("SVO", "IST"), flight("IST", "AYT", delay = 120))
        // The first flight lands at SVO, but the next leaves from VKO, so this is an airport
        // change.
        val otherAirport = interactor.createTransferViewModel(flight("AYT", "SVO"), flight("VKO", "KZN", delay = 200))

        // Every timestamp in the helper is zero, so the 120 here can only come from the second
        // flight's delay. City and airport come from the IST entry.
        assertEquals(listOf(120, "in Istanbul", "Istanbul Airport", true),
            sameAirport.let { listOf(it.layoverTime, it.city, it.airport, it.isSameAirport) })
        // VKO is not in the airport map, so there is no city and the airport name is empty.
        // isSameAirport is false because SVO differs from VKO.
        assertEquals(listOf(200, null, "", false), otherAirport.let { listOf(it.layoverTime, it.city, it.airport, it.isSameAirport) })
    }

    /**
     * Times and timestamps are constant, so only delay, endpoints, equipment and stops change
     * between calls. Stop codes become TechnicalStop objects through the constructor reference.
     */
    private fun flight(from: String, to: String, equipment: String? = null, delay: Int = 0, stops: List<String> = emptyList()) = Flight(
        number = "413", aircraft = null, arrival = to, arrivalDate = "2024-05-01", arrivalTime = "17:00", arrivalTimestamp = 0,
        localArrivalTimestamp = 0, delay = delay, departure = from, departureDate = "2024-05-01", departureTime = "13:00",
        departureTimestamp = 0, localDepartureTimestamp = 0, duration = 240, equipment = equipment, operatingCarrier = "TK",
        operatedBy = "TK", rating = null, technicalStops = stops.map(Flight::TechnicalStop), tripClass = "Y",
    )
}
