package ru.cyvatix.screen.subscriptionsall.view.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Root of the subscriptions_bottom_view_simple layout; a plain LinearLayout, as no code calls members of its own yet. */
class SubscriptionsSimpleFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
