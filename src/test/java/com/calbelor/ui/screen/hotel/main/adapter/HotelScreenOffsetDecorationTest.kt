/*
 * Checks that HotelScreenOffsetDecoration centres content in a RecyclerView wider than its
 * maxContentWidth. Plain rows get the centring inset as a left item offset. Rows implementing
 * HorizontalRecyclerViewSegment get no inset and receive the offset through setHorizontalOffsets
 * instead. leftOffsets measures and lays out a real two-row list at a given width and reads each
 * row's left decoration width.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotelScreenOffsetDecorationTest {

    private val context = RuntimeEnvironment.getApplication()
    private val decoration = HotelScreenOffsetDecoration(context.resources)
    /**
     * -1 marks that setHorizontalOffsets has not been called since the last reset.
     */
    private var segmentOffset = -1

    private inner class Segment : View(context), HotelScreenOffsetDecoration.HorizontalRecyclerViewSegment {
        override fun setHorizontalOffsets(offset: Int) {
            segmentOffset = offset
        }
    }

    /** Lays out a plain row and a horizontal segment at [width]; gives each row's left offset. */
    private fun leftOffsets(width: Int): List<Int> {
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(decoration)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 2
                // Using the position as view type makes row 0 a plain View and row 1 a Segment.
                override fun getItemViewType(position: Int) = position
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(if (viewType == 0) View(context) else Segment()) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
                }
            }
        }
        FrameLayout(context).addView(recycler)
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        )
        recycler.layout(0, 0, width, 500)
        // getLeftDecorationWidth returns the left inset the decoration assigned to that child
        // during layout.
        return (0 until 2).map { recycler.layoutManager!!.getLeftDecorationWidth(recycler.getChildAt(it)) }
    }

    @Test
    fun `wide parents centre the content, horizontal segments take the offset themselves`() {
        // The 400 px beyond maxContentWidth is split evenly, 200 on each side; the plain row takes
        // 200 as its inset, while the segment's inset is 0 and the 200 reaches it through the
        // callback.
        assertEquals(listOf(200, 0), leftOffsets(decoration.maxContentWidth + 400))
        assertEquals(200, segmentOffset)

        segmentOffset = -1
        // At exactly maxContentWidth nothing is spare, so both insets are 0 and segmentOffset
        // stays at -1.
        assertEquals(listOf(0, 0), leftOffsets(decoration.maxContentWidth))
        assertEquals(-1, segmentOffset)
    }
}
