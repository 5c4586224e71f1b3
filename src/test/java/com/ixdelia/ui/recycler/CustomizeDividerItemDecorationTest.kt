/*
 * Draws CustomizeDividerItemDecoration over a laid-out RecyclerView into a bitmap and checks where
 * the divider pixels land. list builds a 100 by 100 vertical list whose rows are 20 px tall with
 * the given bottom margins. The list is measured and laid out at once, so the decoration has child
 * positions to read. onDraw is then called directly instead of going through the view's own draw
 * pass.
 */
package com.ixdelia.ui.recycler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeDividerItemDecorationTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun list(vararg bottomMargins: Int) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = bottomMargins.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20)
                    .apply { bottomMargin = bottomMargins[position] }
            }
        }
        // Measuring and laying out by hand places the rows without attaching the list to a window.
        measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        layout(0, 0, 100, 100)
    }

    @Test
    fun `the theme's list divider is drawn under each row between the insets`() {
        val recycler = list(0, 4)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)

        // Insets of 10 at the start and 5 at the end, in left-to-right layout, leave x from 10 to
        // 95 for the line.
        CustomizeDividerItemDecoration(context, paddingStart = 10, paddingEnd = 5)
            .onDraw(Canvas(bitmap), recycler, RecyclerView.State())

        // Rows end at 20 and 40; the second divider sits below that row's 4 px margin.
        for (y in listOf(20, 44)) {
            // Each divider line is painted in the middle of the row but not inside the start or
            // end inset.
            assertTrue(Color.alpha(bitmap.getPixel(50, y)) > 0)
            assertEquals(0, Color.alpha(bitmap.getPixel(5, y)))
            assertEquals(0, Color.alpha(bitmap.getPixel(97, y)))
        }
        // The 4 px margin between the second row and its divider stays clear.
        assertEquals(0, Color.alpha(bitmap.getPixel(50, 41)))
    }
}

/**
 * Aliases the platform Color so the alpha checks can use the short name.
 */
private typealias Color = android.graphics.Color
