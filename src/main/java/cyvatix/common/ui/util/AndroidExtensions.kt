/*
 * Framework helpers for bundles, contexts, themes and window insets; the inset getter picks the
 * API that matches the running SDK level, and the full-screen helper adds to the decor view's
 * existing UI visibility flags.
 */
package cyvatix.common.ui.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import androidx.annotation.AttrRes
import androidx.core.os.bundleOf

fun bundleOf(params: Map<String, Any?>): Bundle = bundleOf(*params.toList().toTypedArray())

/**
 * Unwraps ContextWrapper base contexts until an Activity appears; a chain that ends in any other
 * kind of context throws.
 */
tailrec fun Context.extractActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> this.baseContext.extractActivity()
    else -> throw IllegalArgumentException("Can not extract activity from context $this")
}

fun Resources.Theme.getThemeAttribute(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // With resolveRefs set to true, theme references are followed to the final value, and its raw
    // data is returned as is.
    this.resolveAttribute(attr, value, true)
    return value.data
}

@Suppress("DEPRECATION")
val WindowInsets.compatSystemWindowInsets: Rect
    get() {
        // From R onward, system-bar insets come from the typed API; Q reads them from the Insets
        // object; earlier levels use the per-side getters.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getInsets(WindowInsets.Type.systemBars()).let { Rect(it.left, it.top, it.right, it.bottom) }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            systemWindowInsets.let { Rect(it.left, it.top, it.right, it.bottom) }
        } else {
            Rect(systemWindowInsetLeft, systemWindowInsetTop, systemWindowInsetRight, systemWindowInsetBottom)
        }
    }

fun Activity.decorView(): View = window.decorView

/**
 * Turn on full screen mode but avoid spacing under/over navigation bar
 */
@Suppress("DEPRECATION")
fun Activity.enableFullScreenMode() {
    decorView().systemUiVisibility =
        decorView().systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
