/*
 * Builds two in-memory tickets, each with one stop in Moscow, which either stay at SVO or move
 * from SVO to VKO. A SameAirportsTransferFilter over them is shown through a single bound
 * SameAirportsFiltersDelegate row. Clicking the row is checked to toggle both the switch and the
 * filter. Whether a ticket passes is read through its signature.
 */
package cyvatix.flights.search.filters.presentation

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import cyvatix.common.filters.base.Filter
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.engine.model.TicketTag
import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.engine.model.TransferTag
import cyvatix.flights.search.filters.domain.filters.transfer.SameAirportsTransferFilter
import cyvatix.flights.search.filters.impl.R
import cyvatix.flights.search.filters.presentation.sameairports.SameAirportsFiltersDelegate
import cyvatix.shared.contextstring.ContextString
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Coordinates
import cyvatix.shared.places.Country
import cyvatix.shared.places.CountryCode
import cyvatix.shared.places.LocationIata
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.threeten.bp.ZonedDateTime
import java.time.Duration

/** The same-airports row switches its filter, which then drops the tickets that change airports at a stop. */
@RunWith(RobolectricTestRunner::class)
class SameAirportsRowTest {

    /**
     * The one city that every test airport belongs to.
     */
    private val moscow = City(
        LocationIata("MOW"), ContextString("Moscow", null, null, null, null),
        Country(CountryCode("RU"), ContextString("Russia", null, null, null, null)), TimeZone.getTimeZone("Europe/Moscow"), emptyList(),
    )

    /**
     * The code serves as both the name and the IATA code; the coordinates are all zero and are not
     * read.
     */
    private fun airport(code: String) = Airport(ContextString(code, null, null, null, null), LocationIata(code), Coordinates(0.0, 0.0), moscow)

    /** A ticket with one stop in Moscow: arriving at [arrival], leaving from [departure]. */
    private fun ticket(arrival: String, departure: String) = object : Ticket() {
        override val badges = emptyList<Badge>()
        // Reading proposals throws, so the test fails if the filter or the row ever touches them.
        override val proposals: Ticket.Proposals get() = error("not read")
        override val rating = 0.0
        override val segments = listOf(TicketSegment().apply {
            transfers = listOf(object : Transfer() {
                override val origin = airport(arrival)
                override val destination = airport(departure)
                // The stop lasts from 10:00 to 14:00 on the same day.
                override val arrivalDateTime: ZonedDateTime = ZonedDateTime.parse("2024-05-07T10:00+03:00")
                override val departureDateTime: ZonedDateTime = ZonedDateTime.parse("2024-05-07T14:00+03:00")
                override val substituteMinutes: Int? = null
                override val tags = emptyList<TransferTag>()
            })
        })
        // The signature names the ticket by its two stop airports, for example "SVO-VKO", which
        // the asserts compare.
        override val signature = "$arrival-$departure"
        override val tags = emptyList<TicketTag>()
    }

    @Test
    fun `a click on the row switches the filter and the switch follows it`() {
        // One ticket stays at SVO for its stop; the other arrives at SVO and leaves from VKO.
        val tickets = listOf(ticket("SVO", "SVO"), ticket("SVO", "VKO"))
        val filter = SameAirportsTransferFilter(tickets)
        // With one ticket of each kind, the filter has something to drop, so it starts as
        // AVAILABLE.
        assertEquals(Filter.State.AVAILABLE, filter.state)

        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ru.cyvatix.base.R.style.AppTheme))
        val adapter = ListDelegationAdapter<List<FiltersListItem>>(SameAirportsFiltersDelegate())
            .apply { setItems(listOf(FiltersListItem.SameAirportsFilterItem(filter))) }
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        val switch = holder.itemView.findViewById<SwitchCompat>(R.id.filterSwitch)
        assertEquals("No airport change", holder.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())

        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(switch.isChecked)
        // With the switch on, only the ticket that keeps its airport passes.
        assertEquals(listOf("SVO-SVO"), tickets.filter(filter::isPassed).map { it.signature })

        // Moves the shadow clock forward a second, so the second click does not come at the same
        // instant as the first.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(switch.isChecked)
        // With the switch off again, both tickets pass.
        assertEquals(2, tickets.filter(filter::isPassed).size)
    }
}
