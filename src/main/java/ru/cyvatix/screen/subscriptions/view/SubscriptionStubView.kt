package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the log_in_stub_view_layout layout; a plain LinearLayout, as no code calls members of its own yet. */
class SubscriptionStubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
