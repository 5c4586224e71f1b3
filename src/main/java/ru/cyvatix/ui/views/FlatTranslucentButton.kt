package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A view of the view_ticket_upsale layout; a plain AppCompatTextView, as no code calls members of its own yet. */
class FlatTranslucentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
