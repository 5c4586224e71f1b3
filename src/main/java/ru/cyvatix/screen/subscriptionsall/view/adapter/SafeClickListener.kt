package ru.cyvatix.screen.subscriptionsall.view.adapter

import android.view.View
import cyvatix.common.ui.util.MonkeySafeClickListener

/** A click listener that runs [action] once for a double tap (see MonkeySafeClickListener). */
class SafeClickListener(private val action: (View) -> Unit) : MonkeySafeClickListener() {
    override fun onSafeClick(v: View) = action(v)
}
