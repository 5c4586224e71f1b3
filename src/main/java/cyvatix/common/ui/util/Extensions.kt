/*
 * View and preference helpers; the keyboard calls reach the InputMethodManager through the view's
 * context and return false when that service is missing.
 */
package cyvatix.common.ui.util

import android.app.Activity
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService

fun View.showKeyboard(): Boolean {
    val imm = context.getSystemService<InputMethodManager>()
    return imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) ?: false
}

fun View.hideKeyboard(): Boolean {
    val imm = context.getSystemService<InputMethodManager>()
    return imm?.hideSoftInputFromWindow(windowToken, 0) ?: false
}

/**
 * Example: 8 dp at a density of 2.0 gives 16.0 px.
 */
fun View.dpToPx(dp: Number): Float = dp.toFloat() * resources.displayMetrics.density

fun SharedPreferences.getNotNullString(key: String, default: String): String {
    return checkNotNull(getString(key, default))
}

fun View.clearFocusHack() {
    (context as? Activity)?.let { context ->
        context.window.findViewById<View>(android.R.id.content)?.requestFocus()
        context.currentFocus?.hideKeyboard()
    }
}
