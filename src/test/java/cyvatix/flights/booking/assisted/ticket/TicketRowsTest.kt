/*
 * Binds TicketTitleDelegate and TicketLayoverDelegate rows in a laid-out RecyclerView and compares
 * each row's visible lines with the expected strings. bind registers only those two delegates in a
 * ListDelegationAdapter. texts reads a fixed list of view ids and keeps only the visible ones, so
 * a hidden line drops out of the expected list instead of showing as empty.
 */
package cyvatix.flights.booking.assisted.ticket

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.ticket.adapter.delegate.TicketLayoverDelegate
import cyvatix.flights.booking.assisted.ticket.adapter.delegate.TicketTitleDelegate
import cyvatix.flights.booking.assisted.ticket.model.TicketItem
import cyvatix.flights.booking.assisted.ticket.model.TicketLayoverItem
import cyvatix.flights.booking.assisted.ticket.model.TicketTitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The segment headers and layovers as a RecyclerView shows them. */
@RunWith(RobolectricTestRunner::class)
class TicketRowsTest {

    @Test
    fun `a layover names the city when the next flight leaves from the same airport, else warns of the airport change`() {
        // Each layover item takes minutes, a city phrase or null, a lowercase IATA code, an
        // airport name and the same-airport flag.
        val rows = bind(
            TicketLayoverItem(135, "in Istanbul", "ist", "Istanbul Airport", isSameAirport = true),
            TicketLayoverItem(60, null, "ist", "Istanbul Airport", isSameAirport = true),
            TicketLayoverItem(1500, "in Moscow", "vko", "Vnukovo", isSameAirport = false),
        )

        // 135 minutes shows as "2 h 15 min", and the lowercase "ist" shows as "IST".
        assertEquals(listOf("Layover in Istanbul", "Istanbul Airport, IST", "2 h 15 min"), rows[0].texts())
        // With a null city the heading falls back to the code, and 60 minutes shows as "1 h" with
        // no minutes part.
        assertEquals(listOf("Layover at IST", "Istanbul Airport, IST", "1 h"), rows[1].texts())
        // On an airport change the airport-name line is hidden, leaving two visible lines. 1500
        // minutes is 25 hours, shown as "1 d 1 h".
        assertEquals(listOf("Change of airports: the next flight leaves from VKO", "1 d 1 h"), rows[2].texts())
    }

    @Test
    fun `a segment header shows its flying time only when there is some`() {
        // 315 minutes is 5 h 15 min. A zero flying time should hide the duration line.
        val rows = bind(TicketTitleItem("Moscow", "Antalya", 315), TicketTitleItem("Antalya", "Moscow", 0))

        assertEquals(listOf("Moscow – Antalya", "5 h 15 min"), rows[0].texts())
        assertEquals(listOf("Antalya – Moscow"), rows[1].texts())
    }

    private fun bind(vararg items: TicketItem): List<View> {
        val adapter = ListDelegationAdapter<List<TicketItem>>(TicketTitleDelegate(), TicketLayoverDelegate())
        adapter.items = items.toList()
        val recyclerView = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Measuring and laying out at a fixed size makes the RecyclerView create and bind
            // holders for every item.
            measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 5000)
        }
        // The !! fails the test if any item was not laid out within the 5000-pixel height.
        return items.indices.map { recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The shown lines of a row, top to bottom. */
    private fun View.texts(): List<String> =
        listOf(R.id.tvCitiesHeader, R.id.tvDurationHeader, R.id.tvCity, R.id.tvAirportName, R.id.tvDuration)
            .mapNotNull { findViewById<TextView>(it) }
            .filter { it.visibility == View.VISIBLE }
            .map { it.text.toString() }
}
