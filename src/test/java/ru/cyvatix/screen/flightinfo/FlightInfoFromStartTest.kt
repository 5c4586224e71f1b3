package ru.cyvatix.screen.flightinfo

import androidx.recyclerview.widget.RecyclerView
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.base.R
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.screen.flightinfo.presentation.FlightInfoFragment
import ru.cyvatix.screen.ticket.TicketFromStartTestBase

/** The flight info sheet from the app's start: a flight of the ticket screen opens it over the planes service of the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FlightInfoFromStartTest : TicketFromStartTestBase() {

    @Test
    fun `a flight of the ticket opens its sheet with the plane, seats, services and punctuality`() {
        val stub = server.url.toHttpUrl().let { "${it.host}:${it.port}" }
        MockHostParams.hostsMap = mapOf("planes.flights-app.example/planes" to stub, "planes.flights-app.example/flights/{flight}" to stub)
        MockHostParams.shouldMockHost = true
        // This is an SDK build, whose flight rows offer no flight info (TicketSegmentFlightMapper): the screen's listener is told as a row would.
        openCheapestTicket().listener().onFlightInfoClicked(flightIndex = 0, segmentIndex = 0)
        idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<FlightInfoFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter!!.itemCount > 2 }

        val rows = laidOut(list).let { (0 until it.childCount).map { index -> texts(it.getChildAt(index)) } }
        // Pobeda's DP201 on its 737-800: the economy cabin's seats, the carrier's services, the aircraft history's chart
        // (no text) and 17 of its 20 last arrivals on time; the ticket's baggage is not known here.
        assertEquals(
            listOf(
                listOf("Flight DP 201", "1 h 35 min on Boeing 737-800", "Narrow-body aircraft: one aisle"),
                listOf("Seat pitch", "28 inches", "Less legroom", "Seat width", "17 inches", "Standard seat", "Seats in a row", "3-3"),
                listOf("Paid", "Snacks and drinks", "Free", "Wi-Fi"),
                emptyList(),
                listOf("85% of arrivals on time", "Late by 40 min on average"),
                listOf(sheet.getString(R.string.flight_info_disclaimer)),
            ),
            rows
        )
    }
}
