/*
 * Paints a divider drawable beneath every visible row of a RecyclerView, spanning the list's width
 * minus its padding and the extra start and end insets. The drawable comes from the given
 * resource, or from the theme's listDivider attribute when none is given, and is resolved once at
 * construction.
 */
package com.ixdelia.ui.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class CustomizeDividerItemDecoration(
    context: Context,
    @DrawableRes drawableRes: Int? = null,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0
) : RecyclerView.ItemDecoration() {

    private var dividerDrawable: Drawable?

    private val attrs = intArrayOf(android.R.attr.listDivider)

    init {
        dividerDrawable = if (drawableRes == null) {
            val typedArray = context.obtainStyledAttributes(attrs)
            // The styled array is recycled right after its single read.
            typedArray.getDrawable(0).also { typedArray.recycle() }
        } else {
            ContextCompat.getDrawable(context, drawableRes)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left: Int = parent.paddingLeft + paddingStart
        val right: Int = parent.width - parent.paddingRight - paddingEnd
        val childCount: Int = parent.childCount
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts just under the child's bottom margin and is as tall as the drawable's
            // intrinsic height. A missing drawable gives zero height and draws nothing.
            val top: Int = child.bottom + params.bottomMargin
            val bottom: Int = top + (dividerDrawable?.intrinsicHeight?:0)
            dividerDrawable?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
    }
}
