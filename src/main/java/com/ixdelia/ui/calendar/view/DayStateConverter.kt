package com.ixdelia.ui.calendar.view

import androidx.annotation.AttrRes
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem
import ru.cyvatix.base.R

/**
 * The drawable state attribute of a day cell: disabled when the day can't be picked, else from its
 * place in the selection. In a right-to-left layout a range runs the other way, so its start and
 * end swap.
 */
object DayStateConverter {

    @AttrRes
    fun convert(day: DayItem, isRtl: Boolean): Int =
        if (!day.isSelectable) {
            R.attr.cdv_state_disabled
        } else when (day.getSelectionState()) {
            DateState.DEFAULT -> R.attr.cdv_state_default
            DateState.SELECTED_SINGLE, DateState.SELECTED_BOTH -> R.attr.cdv_state_selected_single
            DateState.SELECTED_START -> if (isRtl) R.attr.cdv_state_selected_end else R.attr.cdv_state_selected_start
            DateState.SELECTED_END -> if (isRtl) R.attr.cdv_state_selected_start else R.attr.cdv_state_selected_end
        }
}
