package com.ixdelia.ui.calendar.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * The day number of a calendar cell. Its drawable state carries the day's state attribute (one of
 * the cdv_state_* attrs, from DayStateConverter), so its text colour and background follow it.
 */
class DayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    @AttrRes
    private var state: Int = 0

    fun setState(@AttrRes state: Int) {
        this.state = state
        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // Called from the super constructor, before state is set.
        if (state != 0) mergeDrawableStates(drawableState, intArrayOf(state))
        return drawableState
    }
}
