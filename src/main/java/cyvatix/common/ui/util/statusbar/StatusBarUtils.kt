package cyvatix.common.ui.util.statusbar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import cyvatix.common.ui.util.ScreenUtils

object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = ScreenUtils.getStatusBarHeight(context)

    /** True when the activity's content is laid out under the status bar. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isFullScreen(activity: Activity): Boolean {
        val window = activity.window
        return window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0 ||
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
    }

    /** Moves the view's content below the status bar by adding its height to the top padding. */
    @JvmStatic
    fun addStatusBarPaddingToView(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom)
    }
}
