/*
 * Reserves space after every item but the last and paints the drawable into that space.
 * getItemOffsets and onDraw both ask hasDividerAfter, so the gaps that are laid out and the
 * dividers that are painted stay in step.
 */
package com.ixdelia.ui.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] between the items of a list laid out along [orientation]
 * (RecyclerView.HORIZONTAL or RecyclerView.VERTICAL); the last item gets none.
 */
class DividerItemDecoration(
    private val orientation: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    /**
     * Extends the item's bottom edge (vertical) or right edge (horizontal) by the drawable's
     * intrinsic size. For the last item, or a child with no adapter position, outRect is left
     * untouched.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDividerAfter(view, parent, state)) return
        if (orientation == RecyclerView.VERTICAL) {
            outRect.bottom = divider.intrinsicHeight
        } else {
            outRect.right = divider.intrinsicWidth
        }
    }

    /**
     * Draws behind the items, visiting only attached children. Each child with a divider gets
     * setBounds, then draw, on the one shared drawable.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDividerAfter(child, parent, state)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Starts below the child's bottom margin and adds translationY, so the divider
                // moves with an item while it animates. It spans the parent's width inside its
                // padding.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }

    private fun hasDividerAfter(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION covers a child that is being removed or is not yet bound. For example, with
        // 5 items, positions 0 to 3 get a divider and 4 does not; with 0 items, none do.
        return position != RecyclerView.NO_POSITION && position < state.itemCount - 1
    }

    companion object
}
