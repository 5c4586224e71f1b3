package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A view of the history_view layout; a plain FrameLayout, as no code calls members of its own yet. */
class HistoryEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
