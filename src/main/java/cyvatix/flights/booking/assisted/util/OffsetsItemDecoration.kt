/*
 * Adds spacing around items of a RecyclerView laid out by a LinearLayoutManager, with a separate
 * size for each axis and optional item-id arrays that exempt an item from one axis. On the
 * scrolling axis only the first item gets a leading offset, so neighbouring items share one gap
 * instead of two.
 */
package cyvatix.flights.booking.assisted.util

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration

class OffsetsItemDecoration(
  @Px
  @JvmField
  val verticalOffsetPx: Int,
  @Px
  @JvmField
  val horizontalOffsetPx: Int,
  @JvmField
  val ignoreVerticalOffsetItemIds: LongArray?,
  @JvmField
  val ignoreHorizontalOffsetItemIds: LongArray?
) : RecyclerView.ItemDecoration() {
  constructor(
    @Px offsetPx: Int,
    ignoreVerticalOffsetItemIds: LongArray? = null,
    ignoreHorizontalOffsetItemIds: LongArray? = null
  ) : this(offsetPx, offsetPx, ignoreVerticalOffsetItemIds, ignoreHorizontalOffsetItemIds)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // Nothing is applied when there is no adapter, when the view has no adapter position, or under
    // any other layout manager.
    parent.adapter?.let { adapter ->
      val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
      val layoutManager = parent.layoutManager

      if (layoutManager is LinearLayoutManager) {
        val layoutDirection = layoutManager.orientation
        val itemId = adapter.getItemId(position)

        // A null ignore array exempts no item, because the null from ?.contains is not true.
        if (with(DividerItemDecoration.Companion) { ignoreHorizontalOffsetItemIds?.contains(itemId) } != true) {
          outRect.run {
            // In a horizontal list only item 0 gets a left offset and every item gets a right one,
            // so with 8px each gap between items is 8px rather than 16px.
            if ((layoutDirection != LinearLayoutManager.HORIZONTAL) || (position == 0)) {
              left = horizontalOffsetPx
            }
            right = horizontalOffsetPx
          }
        }

        if (with(DividerItemDecoration.Companion) { ignoreVerticalOffsetItemIds?.contains(itemId) } != true) {
          outRect.run {
            // Vertical lists follow the same rule: top only on item 0, bottom on every item.
            if ((layoutDirection != LinearLayoutManager.VERTICAL) || (position == 0)) {
              top = verticalOffsetPx
            }
            bottom = verticalOffsetPx
          }
        }
      }
    }
  }
}
