package cyvatix.flights.booking.assisted.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [offsetPx] of empty space between the items of a vertical list; none after the last one.
 */
class OffsetDividerItemDecorator(
    @Px private val offsetPx: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = offsetPx
        }
    }
}
