/*
 * bind() creates a FlightSeatsDelegate holder for one FlightSeatsDetails item and returns its
 * bound view, which the tests read for texts and visibility. With pitch and width given in inches
 * and centimetres, descriptions known to the delegate and a "3-3" layout, each block shows its
 * size, unit and rating, and the row plan draws 7 cells. Unknown ratings, a zero or missing width
 * and a missing layout hide their blocks. When pitch is the only block, it is constrained to the
 * parent's right edge.
 */
package ru.cyvatix.screen.flightinfo

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.planes.model.Amenities
import ru.cyvatix.api.planes.model.FlightInfo
import ru.cyvatix.api.planes.model.Seat
import ru.cyvatix.api.planes.model.SeatsLayout
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.screen.flightinfo.view.delegates.FlightSeatsDelegate

@RunWith(RobolectricTestRunner::class)
class FlightSeatsDelegateTest {

    private val context: ContextThemeWrapper
        get() = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Every call makes a fresh adapter and holder, so nothing from an earlier bind stays in the
     * view.
     */
    private fun bind(info: FlightInfo): View {
        val adapter = ListDelegationAdapter<List<FlightInfoViewItem>>(FlightSeatsDelegate())
        adapter.items = listOf(FlightInfoViewItem.FlightSeatsDetails(info))
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts as shown; both GONE and INVISIBLE give false.
     */
    private fun View.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun `pitch, width and the row plan show with their sizes, units and ratings`() {
        // A pitch of 31.0 is shown without decimals as "31" with the plural "inches"; the width
        // keeps its "cm" unit.
        val view = bind(
            FlightInfo(
                Seat(pitch = 31.0, pitchNotation = "inch", pitchDescription = "standard", width = 45.0, widthNotation = "cm", widthDescription = "narrow"),
                Amenities(null, null, null, null, layout = SeatsLayout("3-3")),
            )
        )
        assertEquals("31 inches", view.text(R.id.seatPitchSizeTextView))
        // The description "standard" becomes "Standard legroom", and for width "narrow" becomes
        // "Narrow seat".
        assertEquals("Standard legroom", view.text(R.id.seatPitchTypeTextView))
        assertEquals("45 cm", view.text(R.id.seatWidthSizeTextView))
        assertEquals("Narrow seat", view.text(R.id.widthTypeTextView))
        assertEquals("3-3", view.text(R.id.seatsRowSchemeTextView))
        // Two groups of three seat columns with one aisle between them.
        assertEquals(7, view.findViewById<LinearLayout>(R.id.planView).childCount)
        // All three blocks are visible once pitch, width and layout are all known.
        assertEquals(listOf(true, true, true), listOf(R.id.pitchLayout, R.id.seatsWidthLayout, R.id.seatsSchemeLayout).map { view.visible(it) })
    }

    @Test
    fun `an unknown rating or a missing size hides its block, and a lone block spans the row`() {
        // Every block is hidden here: the pitch rating "roomy" is not recognised, the width is
        // 0.0, and with no Amenities there is no seat layout.
        val view = bind(
            FlightInfo(
                Seat(pitch = 32.0, pitchNotation = "inch", pitchDescription = "roomy", width = 0.0, widthNotation = "cm", widthDescription = "wider"),
                null,
            )
        )
        assertEquals(listOf(false, false, false), listOf(R.id.pitchLayout, R.id.seatsWidthLayout, R.id.seatsSchemeLayout).map { view.visible(it) })

        // A pitch of 1.0 takes the singular "inch"; the width and its unit are null.
        val onlyPitch = bind(FlightInfo(Seat(1.0, "inch", "wider", null, null, null), null))
        assertEquals("1 inch", onlyPitch.text(R.id.seatPitchSizeTextView))
        // With the width and scheme blocks absent, the pitch block's right edge is tied to the
        // parent, so it spans the row.
        val params = onlyPitch.findViewById<View>(R.id.pitchLayout).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.rightToRight)
    }
}
