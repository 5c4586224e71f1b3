package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/** A view of the floating_card_overlay_container_layout layout; a plain CardView, as no code calls members of its own yet. */
class LimitedSizeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs)
