/*
 * Checks under Robolectric how TicketAdapter renders flight rows. A title row and two flights go
 * through setItems into a RecyclerView that is measured and laid out by hand, so view holders
 * exist and their bound views can be read by id. The first flight's texts, hidden stop list and
 * logo request are compared with fixed strings. The header backgrounds of both flights are
 * compared with two colour resources chosen by segment index. The flight helper builds items that
 * differ only in number, segment index and stops.
 */
package cyvatix.flights.booking.assisted.ticket

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.ixdelia.utils.network.ImageUrlProvider
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.ticket.adapter.TicketAdapter
import cyvatix.flights.booking.assisted.ticket.model.TicketFlightItem
import cyvatix.flights.booking.assisted.ticket.model.TicketTitleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ticket screen's flight rows (Fresco is set up at the app's start for the carrier logos). */
@RunWith(RobolectricTestRunner::class)
class TicketFlightRowTest {

    @Test
    fun `a flight row shows its route, carrier, logo and technical stops, a second segment's header in the variant colour`() {
        // The outbound flight is segment 0 with no stops; the inbound one is segment 1 with one
        // technical stop, so the two rows differ in both stop list and header colour.
        val outbound = flight(number = "413", segmentIndex = 0, stops = emptyList())
        val inbound = flight(number = "414", segmentIndex = 1, stops = listOf(TicketFlightItem.TechnicalStopModel("ESB", "Ankara")))
        val adapter = TicketAdapter()
        // The title item takes position 0, which puts the two flights at adapter positions 1 and
        // 2.
        adapter.setItems(listOf(TicketTitleItem("Moscow", "Antalya", 240), outbound, inbound))
        val recyclerView = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // A RecyclerView binds no view holders until it is measured and laid out, so
            // findViewHolderForAdapterPosition would return null. The 8000-pixel height leaves
            // room for all three rows.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 8000)
        }
        val first = recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        val second = recyclerView.findViewHolderForAdapterPosition(2)!!.itemView
        val context = recyclerView.context

        assertEquals("Moscow", first.text(R.id.tvDepartureName))
        assertEquals("Sheremetyevo SVO", first.text(R.id.tvDepartureAirport))
        // The helper passes a null arrival airport, so the text is only a space and the IATA code,
        // unlike "Sheremetyevo SVO" on the departure side.
        assertEquals(" AYT", first.text(R.id.tvArrivalAirport))
        // departureDate "2024-05-01" is expected as day, month name and weekday.
        assertEquals("1 May, Wed", first.text(R.id.tvDepartureDate))
        // A duration of 240 minutes is expected as "4 h", with no minutes part.
        assertEquals("4 h", first.text(R.id.tvFlightDuration))
        // operatedBy "TK" and number "413" are joined with a space.
        assertEquals("TK 413", first.text(R.id.tvCarrierInfo))
        assertEquals("Turkish Airlines", first.text(R.id.tvAircraftName))
        assertEquals(View.GONE, first.findViewById<LinearLayout>(R.id.llTechnicalStops).visibility)
        val logo = first.findViewById<SimpleDraweeView>(R.id.ivCarrierLogo)
        val size = context.resources.getDimensionPixelSize(R.dimen.carrier_logo_width) to context.resources.getDimensionPixelSize(R.dimen.carrier_logo_height)
        // The expected URL is built by ImageUrlProvider from carrier, flight number and the logo
        // dimensions in pixels. The check only succeeds if that URL appears in the controller's
        // string form.
        assertTrue((logo.controller as PipelineDraweeController).toString().contains(ImageUrlProvider.carrierLogoImage("TK", 413, size.first, size.second, false)))

        val stops = second.findViewById<LinearLayout>(R.id.llTechnicalStops)
        assertEquals(View.VISIBLE, stops.visibility)
        assertEquals(1, stops.childCount)
        // GradientDrawable.color is a ColorStateList, so defaultColor gives the plain int to
        // compare with the resolved resources.
        val colors = listOf(first, second).map { (it.findViewById<View>(R.id.headerView).background as GradientDrawable).color!!.defaultColor }
        assertEquals(
            listOf(R.color.ticket_details_flight_header_background, R.color.ticket_details_flight_header_background_variant).map { ContextCompat.getColor(context, it) },
            colors,
        )
    }

    /**
     * Every field except number, segment index and stops is fixed, including a null arrivalAirport
     * and a 240-minute duration.
     */
    private fun flight(number: String, segmentIndex: Int, stops: List<TicketFlightItem.TechnicalStopModel>) = TicketFlightItem(
        number = number, duration = 240, operatingAirline = "Turkish Airlines", operatedBy = "TK",
        departureDate = "2024-05-01", departureTime = "08:30", departureCity = "Moscow", departureAirport = "Sheremetyevo", departureIata = "SVO",
        arrivalDate = "2024-05-01", arrivalTime = "12:30", arrivalCity = "Antalya", arrivalAirport = null, arrivalIata = "AYT",
        segmentIndex = segmentIndex, technicalStops = stops,
    )

    /**
     * If the row has no view with this id, findViewById returns null and the text call throws, so
     * the test fails.
     */
    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
}
