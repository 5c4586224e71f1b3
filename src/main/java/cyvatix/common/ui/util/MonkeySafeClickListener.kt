package cyvatix.common.ui.util

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on to [onSafeClick] only when it passed none on in the last
 * [MIN_CLICK_INTERVAL_MS], so a double tap (or a monkey's) acts once.
 */
abstract class MonkeySafeClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL_MS) return
        lastClickTime = now
        onSafeClick(v)
    }

    abstract fun onSafeClick(v: View)

    private companion object {
        const val MIN_CLICK_INTERVAL_MS = 500L
    }
}

fun ((View) -> Unit).onSafeClick(): View.OnClickListener {
    val action = this
    return object : MonkeySafeClickListener() {
        override fun onSafeClick(v: View) = action(v)
    }
}
