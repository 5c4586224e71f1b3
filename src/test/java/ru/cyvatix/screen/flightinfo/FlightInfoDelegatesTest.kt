/*
 * Tests two flight info adapter delegates through ListDelegationAdapter, creating one holder and
 * binding it to items in turn as a RecyclerView does with a recycled view. For the aircraft
 * header, a 59-minute flight reads in minutes only and a 150-minute one as "2 h 30 min on …". An
 * UNKNOWN width clears the cabin line. For the amenities, null services are skipped and known ones
 * become rows in a fixed order. Binding twice must replace the rows rather than add to them, and a
 * service that does not exist is still listed but dimmed.
 */
package ru.cyvatix.screen.flightinfo

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.planes.model.Amenities
import ru.cyvatix.api.planes.model.Amenity
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftWidthType
import ru.cyvatix.screen.flightinfo.view.delegates.FlightAircraftDetailsDelegate
import ru.cyvatix.screen.flightinfo.view.delegates.FlightAmenitiesDelegate

@RunWith(RobolectricTestRunner::class)
class FlightInfoDelegatesTest {

    /**
     * The getter builds a new themed wrapper on every access, so no context is kept between tests.
     */
    private val context: ContextThemeWrapper
        get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun `the header reads the duration as minutes and clears the cabin line for an unknown width`() {
        val adapter = ListDelegationAdapter<List<FlightInfoViewItem>>(FlightAircraftDetailsDelegate())
        adapter.items = listOf(
            FlightInfoViewItem.FlightAircraftDetails("SU", "1402", 59, "", AircraftWidthType.NARROW),
            FlightInfoViewItem.FlightAircraftDetails("SU", "1402", 150, "Airbus A320", AircraftWidthType.UNKNOWN),
        )
        // Both items use the same delegate, so the view type of item 0 yields a holder that can be
        // bound to either.
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        fun text(id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()

        // 59 minutes stays under an hour and is shown in minutes only; the empty aircraft name
        // leaves out the " on …" part.
        adapter.bindViewHolder(holder, 0)
        assertEquals("Flight SU 1402", text(R.id.flightNumberText))
        assertEquals("59 min in flight", text(R.id.planeInfoText))

        // Rebinding the same holder checks that every field is overwritten, as with a recycled
        // view; 150 minutes is 2 × 60 + 30.
        adapter.bindViewHolder(holder, 1)
        assertEquals("2 h 30 min on Airbus A320", text(R.id.planeInfoText))
        // The UNKNOWN width must clear the cabin text that the NARROW item set on the previous
        // bind.
        assertEquals("", text(R.id.cabinInfoText))
    }

    @Test
    fun `known services become rows in a fixed order, and a rebind replaces them`() {
        val adapter = ListDelegationAdapter<List<FlightInfoViewItem>>(FlightAmenitiesDelegate())
        adapter.items = listOf(
            FlightInfoViewItem.FlightAmenitiesDetails(
                Amenities(
                    food = Amenity("Hot meal", paid = true, exists = true),
                    wifi = null,
                    entertainment = null,
                    power = Amenity("USB sockets", paid = false, exists = false),
                )
            )
        )
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))

        // The item is bound twice; if rows were appended instead of replaced, the container would
        // hold 4 rows instead of 2.
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 0)

        val rows = holder.itemView.findViewById<LinearLayout>(R.id.servicesListContainer)
        // Wi-Fi and entertainment are null and get no row, leaving food and power.
        assertEquals(2, rows.childCount)
        val food = rows.getChildAt(0) as FlightAmenityView
        assertEquals("Hot meal", food.findViewById<TextView>(R.id.titleText).text.toString())
        // paid = true gives the "Paid" subtitle.
        assertEquals("Paid", food.findViewById<TextView>(R.id.subtitleText).text.toString())
        val power = rows.getChildAt(1) as FlightAmenityView
        assertEquals("Free", power.findViewById<TextView>(R.id.subtitleText).text.toString())
        // The power amenity has exists = false and is dimmed to 0.4 alpha, yet still shown with
        // "Free" since paid = false.
        assertEquals(0.4f, power.alpha)
    }
}
