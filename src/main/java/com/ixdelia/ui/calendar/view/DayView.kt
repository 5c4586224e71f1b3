/*
 * A calendar day cell built in code: bind() stores the day and sets visibility, enabled state,
 * number and weight, and the click listener reads that stored day, so a tap before the first bind
 * does nothing and each tap uses the latest bound day.
 */
package com.ixdelia.ui.calendar.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixdelia.ui.calendar.model.DateState
import com.ixdelia.ui.calendar.model.DayItem
import cyvatix.common.ui.util.MonkeySafeClickListener

/**
 * The plain day cell: the day of the month, bold while selected; a tap selects a selectable day.
 */
class DayView(context: Context) : AppCompatTextView(context), BaseCalendarDayView<DayItem> {

    /**
     * Null until the first bind().
     */
    private var model: DayItem? = null

    init {
        gravity = Gravity.CENTER
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Only a selectable day reaches its selector.
                model?.takeIf { it.isSelectable }?.run { dateSelector.onDateSelect(date) }
            }
        })
    }

    override fun bind(model: DayItem) {
        this.model = model
        // INVISIBLE rather than GONE, so a hidden day still holds its place in the week row.
        visibility = if (model.isVisible) View.VISIBLE else View.INVISIBLE
        isEnabled = model.isSelectable
        text = model.date.dayOfMonth.toString()
        // Any selection state but DEFAULT, range ends included, shows bold.
        val style = if (model.getSelectionState() == DateState.DEFAULT) Typeface.NORMAL else Typeface.BOLD
        typeface = Typeface.defaultFromStyle(style)
    }
}
