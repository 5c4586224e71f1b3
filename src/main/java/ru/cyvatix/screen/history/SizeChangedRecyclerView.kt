package ru.cyvatix.screen.history

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A view of the history_view layout; a plain RecyclerView, as no code calls members of its own yet. */
class SizeChangedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
