package cyvatix.common.ui.util

import android.content.Context

object ScreenUtils {

    /**
     * The height of the system status bar in pixels, or 0 where the system defines none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
