package ru.cyvatix.screen.ticket.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the view_ticket_upsale layout; a plain LinearLayout, as no code calls members of its own yet. */
class UpsaleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
