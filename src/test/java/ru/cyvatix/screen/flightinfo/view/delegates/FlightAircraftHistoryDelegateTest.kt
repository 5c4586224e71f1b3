/*
 * Renders the aircraft-history chart through its adapter delegate and checks which bars are drawn
 * by reading pixels back from a bitmap. Native graphics mode makes the canvas draw real pixels.
 * The chart gets a fixed 200 by 160 size before it is bound. Each bind is followed by two seconds
 * of main-looper time. The pixels sampled after an empty rebind are then compared with those
 * sampled before it.
 */
package ru.cyvatix.screen.flightinfo.view.delegates

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.domain.FlightInfoModel.AircraftInfo
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem.FlightAircraftHistoryStats

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FlightAircraftHistoryDelegateTest {

    /**
     * Draws the whole view into a new bitmap of its current size and tests one pixel. The pixel
     * counts as bar when its blue channel is above 0xB0 and its red channel is below 0x40. The
     * view must already be laid out, because a bitmap of zero width or height cannot be created.
     */
    private fun View.isBarAt(x: Int, y: Int): Boolean {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return Color.blue(bitmap.getPixel(x, y)) > 0xB0 && Color.red(bitmap.getPixel(x, y)) < 0x40
    }

    @Test
    fun `the aircraft history grows a bar per aircraft, and an empty history leaves the chart as it was`() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = ListDelegationAdapter<List<FlightInfoViewItem>>(FlightAircraftHistoryDelegate())
        adapter.items = listOf(FlightAircraftHistoryStats(listOf(AircraftInfo("A320", 0.75f), AircraftInfo("B737", 0.25f))))
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        val chart = holder.itemView.findViewById<View>(R.id.chartView)
        // Measuring and laying out the chart before binding gives it a box to draw into, and the
        // three sample points below only make sense inside this 200 by 160 box.
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 200, 160)

        adapter.bindViewHolder(holder, 0)
        // Runs all main-looper work due within the next two seconds, so whatever the bind posted
        // has finished before any pixel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With shares of 0.75 and 0.25, the expected true, false, true means the left column is
        // filled near the top. The right column is filled at y 120 but not at y 50, so it stays
        // low.
        val bars = listOf(chart.isBarAt(50, 10), chart.isBarAt(150, 50), chart.isBarAt(150, 120))

        adapter.items = listOf(FlightAircraftHistoryStats(emptyList()))
        adapter.bindViewHolder(holder, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf(true, false, true), bars)
        // The same three points are sampled again after binding an empty list, so an empty history
        // must leave the earlier bars exactly as they were drawn.
        assertEquals(bars, listOf(chart.isBarAt(50, 10), chart.isBarAt(150, 50), chart.isBarAt(150, 120)))
    }
}
