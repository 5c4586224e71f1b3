/*
 * Binds BarchartColumnAdapter in a horizontal RecyclerView and reads back each column's bar
 * height, bar tint, label color and style, and unknown-price marker. It also checks the tap
 * callback and CenteredSmoothScroller's offset. The colors are small distinct integers, so each
 * expected value shows which color role the adapter chose for a column.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarchartColumnAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    // text, unknownText, unknownTextHighlight, normal, highlight, accent, unknown, unknownSelected
    private val adapter = BarchartColumnAdapter(
        barWidth = 20, barHeight = 200, unknownBarHeight = 10, barMargin = 4,
        textColor = 1, unknownTextColor = 2, unknownTextColorHighlight = 3,
        colorNormal = 10, colorHighlight = 11, colorAccent = 12, colorUnknown = 13, colorUnknownSelected = 14
    )

    private val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@BarchartColumnAdapterTest.adapter
    }

    /**
     * notifyDataSetChanged, followed by an exact measure and layout, binds holders for the new
     * items before column() reads them. 400 px fits all four columns at 28 px each.
     */
    private fun show(items: List<BarChartColumnItem>, selected: Int) {
        adapter.items = items
        adapter.selectedItem = selected
        adapter.notifyDataSetChanged()
        recycler.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 400, 300)
    }

    /**
     * Reads the bound values once, at construction, so a Column is a snapshot of a single binding.
     */
    private class Column(view: View) {
        val bar: View = view.findViewById(R.id.columnValueView)
        val barHeight = bar.layoutParams.height
        val barColor = bar.backgroundTintList!!.defaultColor
        val label: TextView = view.findViewById(R.id.columnDateTextView)
        val unknown: TextView = view.findViewById(R.id.unknownPriceTextView)
    }

    private fun column(position: Int) = Column(recycler.findViewHolderForAdapterPosition(position)!!.itemView)

    @Test
    fun `columns scale their bars, mark unknown values with a question mark and report taps`() {
        show(
            listOf(
                BarChartColumnItem("a", 0.5f, "1"),
                BarChartColumnItem("b", 0f, "2"),
                BarChartColumnItem("NO_ID", 0f, "3"),
                BarChartColumnItem("d", 1f, "4", isAccent = true)
            ),
            selected = 0
        )
        var tapped = -1
        adapter.itemClickListener = { tapped = it }

        // The column width is the bar plus a margin on each side: 20 + 2×4 = 28.
        assertEquals(28, adapter.viewWidth)
        // A value of 0.5 of 200 gives 100. The selected column uses the highlight color for its
        // bar and label, bold text, and no unknown marker.
        with(column(0)) {
            assertEquals(listOf(100, 11, 11, View.GONE), listOf(barHeight, barColor, label.currentTextColor, unknown.visibility))
            assertEquals(Typeface.BOLD, label.typeface.style)
        }
        // A value of 0 gives the fixed unknown height 10 with the unknown color, the plain text
        // color, and a visible question mark.
        with(column(1)) {
            assertEquals(listOf(10, 13, 1, View.VISIBLE), listOf(barHeight, barColor, label.currentTextColor, unknown.visibility))
            assertEquals("?", unknown.text.toString())
        }
        // A value of zero with the id NO_ID gives a bar of height 1 in the normal color and an
        // empty marker instead of a question mark.
        with(column(2)) {
            assertEquals(listOf(1, 10), listOf(barHeight, barColor))
            assertEquals("", unknown.text.toString())
        }
        // A value of 1 fills the full 200, and an accent column uses the accent color for its bar
        // and label.
        assertEquals(listOf(200, 12, 12), with(column(3)) { listOf(barHeight, barColor, label.currentTextColor) })

        // The listener receives the adapter position that was tapped.
        recycler.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, tapped)
    }

    @Test
    fun `a selected accent column keeps its accent and a selected unknown one is highlighted`() {
        val items = listOf(BarChartColumnItem("a", 0.2f, "1", isAccent = true), BarChartColumnItem("b", 0f, "2"))

        show(items, selected = 0)
        // A selected accent column keeps color 12 instead of taking the highlight.
        assertEquals(12, column(0).barColor)

        show(items, selected = 1)
        // A selected unknown column takes colorUnknownSelected for its bar and label, and
        // unknownTextColorHighlight for its marker.
        with(column(1)) {
            assertEquals(listOf(14, 14, 3), listOf(barColor, label.currentTextColor, unknown.currentTextColor))
        }
        // Rebinding after the selection moves sets the old column's label back to a normal
        // typeface.
        assertEquals(Typeface.NORMAL, column(0).label.typeface.style)
    }

    @Test
    fun `the smooth scroller centres the target whatever the snap preference`() {
        val scroller = CenteredSmoothScroller(context, 7)

        assertEquals(7, scroller.targetPosition)
        // Both snap modes give the centred offset: the box centre 1080 / 2 = 540, minus the view
        // centre 100 + 100 / 2 = 150, gives 390.
        assertEquals(390, scroller.calculateDtToFit(100, 200, 0, 1080, LinearSmoothScroller.SNAP_TO_START))
        assertEquals(390, scroller.calculateDtToFit(100, 200, 0, 1080, LinearSmoothScroller.SNAP_TO_END))
    }
}
