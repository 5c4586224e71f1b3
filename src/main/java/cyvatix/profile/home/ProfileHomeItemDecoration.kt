/*
 * Spaces profile-home rows by padding each item view. On phones, white-rectangle types get no
 * padding at all; every other row gets full vertical padding at a group's edges and half padding
 * between rows. A row starts a group at position zero or right after a white rectangle. Only the
 * list's final row counts as a group end.
 */
package cyvatix.profile.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.R

internal class ProfileHomeItemDecoration(
  private val context: Context,
  private val verticalOffsetPx: Int,
  private val horizontalOffsetPx: Int
) : RecyclerView.ItemDecoration() {

  // On phones these item types are drawn as standalone white blocks without padding
  fun isWhiteRectangle(viewType: Int) = context.resources.getBoolean(R.bool.is_phone) && viewType in arrayOf(ProfileHomeAdapter.ViewType.AUTHORIZED.id, ProfileHomeAdapter.ViewType.UNAUTHORIZED.id, ProfileHomeAdapter.ViewType.DOCUMENTS.id)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val adapter = parent.adapter ?: return
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return

    val isWhiteRectangle = isWhiteRectangle(adapter.getItemViewType(position))
    if (isWhiteRectangle) return

    val isFirstInGroup = position == 0 || isWhiteRectangle(adapter.getItemViewType(position - 1))
    val isLastInGroup = position == adapter.itemCount - 1

    // With verticalOffsetPx 16, two adjacent middle rows give 8 plus 8, which matches the 16 at
    // group edges.
    view.setPadding(
      horizontalOffsetPx,
      if (isFirstInGroup) verticalOffsetPx else verticalOffsetPx / 2,
      horizontalOffsetPx,
      if (isLastInGroup) verticalOffsetPx else verticalOffsetPx / 2,
    )
  }
}
