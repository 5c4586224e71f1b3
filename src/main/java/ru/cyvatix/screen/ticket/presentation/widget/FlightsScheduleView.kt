package ru.cyvatix.screen.ticket.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Root of the item_ticket_segment_schedule layout; a plain FrameLayout, as no code calls members of its own yet. */
class FlightsScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
