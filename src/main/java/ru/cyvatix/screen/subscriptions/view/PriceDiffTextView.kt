package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A view of the item_subscription_direction, item_subscription_direction_legacy, item_subscription_flexible, item_subscription_ticket layouts; a plain AppCompatTextView, as no code calls members of its own yet. */
class PriceDiffTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
