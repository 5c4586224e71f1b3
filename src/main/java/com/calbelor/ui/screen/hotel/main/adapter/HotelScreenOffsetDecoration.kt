/*
 * Centers rows on parents wider than the configured maximum content width by giving each row equal
 * left and right offsets. Rows implementing HorizontalRecyclerViewSegment receive the offset
 * themselves instead.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

class HotelScreenOffsetDecoration(res: Resources) : RecyclerView.ItemDecoration() {

    val maxContentWidth: Int = res.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.width > maxContentWidth) {
            // Example: a 1200 px parent with an 800 px maximum gives 200 px on each side. At or
            // below the maximum, no offset is set.
            val offset = (parent.width - maxContentWidth) / 2

            // outRect stays untouched for these rows, so they keep the full width and apply the
            // offset themselves.
            if (view is HorizontalRecyclerViewSegment) {
                view.setHorizontalOffsets(offset)
            } else {
                outRect.left = offset
                outRect.right = offset
            }
        }
    }

    interface HorizontalRecyclerViewSegment {
        fun setHorizontalOffsets(offset: Int)
    }
}
