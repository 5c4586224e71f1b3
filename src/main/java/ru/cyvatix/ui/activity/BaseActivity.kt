package ru.cyvatix.ui.activity

import android.content.res.Configuration
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import ru.cyvatix.ui.DialogDelegate

/**
 * Base for the app's activities: the view that holds their snackbars, their dialogs, and what
 * kind of screen they run on (a tablet's smallest width is at least 600dp).
 */
abstract class BaseActivity : AppCompatActivity() {

    @get:IdRes
    abstract val snackbarHolderId: Int

    val dialogDelegate = DialogDelegate(this)

    val isTablet: Boolean
        get() = resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP

    val isPhone: Boolean
        get() = !isTablet

    val isLandscapeTablet: Boolean
        get() = isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
