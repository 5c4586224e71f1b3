package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A view of the activity_indicator layout; a plain AppCompatImageView, as no code calls members of its own yet. */
class ActivityIndicatorAnimatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs)
