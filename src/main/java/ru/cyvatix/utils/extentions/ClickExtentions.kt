package ru.cyvatix.utils.extentions

import android.view.View
import cyvatix.common.ui.util.onSafeClick

/** Sets [action] as the click listener, dropping a repeated tap (MonkeySafeClickListener). */
fun View.onSafeClick(action: (View) -> Unit) = setOnClickListener(action.onSafeClick())
