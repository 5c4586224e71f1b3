package ru.cyvatix.navigation

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One tab of the bottom bar: its icon, title and counter badge (view_bottom_bar_tab).
 */
class BottomBarTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
