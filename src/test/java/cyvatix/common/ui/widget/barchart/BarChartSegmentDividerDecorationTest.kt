/*
 * Runs BarChartSegmentDividerDecoration.onDraw over a laid-out horizontal bar chart and records
 * the x position of each divider line and label it draws. The data provider names two segments and
 * reports where the next one starts. The tests check that one label is pinned at the chart's start
 * and that each later segment gets a divider on its own column, both before and after scrolling.
 */
package cyvatix.common.ui.widget.barchart

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarChartSegmentDividerDecorationTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Records where the decoration puts its lines (x) and labels (text at x). */
    private class RecordingCanvas : Canvas() {
        val lines = mutableListOf<Float>()
        val labels = mutableListOf<Pair<String, Float>>()
        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            lines += startX
        }
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            labels += text to x
        }
    }

    // Segments "Jan" from column 0 and "Feb" from column 2; columns are 28 px apart, bars start 4 px in.
    private val segments = object : BarChartSegmentDividerDecoration.DataProvider {
        override fun getSegmentName(position: Int) = mapOf(0 to "Jan", 2 to "Feb")[position]
        override fun findNextSegmentStartPosition(position: Int) = if (position < 2) 2 else null
    }

    private val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Bars 20 wide with a margin of 4 make each column 28 px, so twenty columns more than fill
        // the 200 px width.
        adapter = BarchartColumnAdapter(20, 200, 10, 4, 0, 0, 0, 0, 0, 0, 0, 0).apply {
            items = (1..20).map { BarChartColumnItem("$it", 0.5f, "$it") }
        }
        measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        layout(0, 0, 200, 300)
    }

    /**
     * Each call draws with a new canvas and a new decoration, so the recorded lists never carry
     * over between calls.
     */
    private fun draw() = RecordingCanvas().also {
        BarChartSegmentDividerDecoration(context, segments, TextPaint().apply { textSize = 12f })
            .onDraw(it, recycler, RecyclerView.State())
    }

    @Test
    fun `the first segment's label is pinned at the start and later segments sit on their columns`() {
        val canvas = draw()

        // Column 0's bar starts at 4 and column 2's at 2×28+4 = 60, and each label sits 4 px to
        // the right of its line.
        assertEquals(listOf(4f, 60f), canvas.lines)
        assertEquals(listOf("Jan" to 8f, "Feb" to 64f), canvas.labels)
    }

    @Test
    fun `a first visible column without a name pins the next segment's label`() {
        // Scrolling 40 px leaves column 1 first, which has no name, and moves column 2's bar to
        // 60−40 = 20.
        recycler.scrollBy(40, 0)

        val canvas = draw()

        // Instead of a line at 20, the only line is at 4, with Feb pinned at 8.
        assertEquals(listOf(4f), canvas.lines)
        assertEquals(listOf("Feb" to 8f), canvas.labels)
    }
}
