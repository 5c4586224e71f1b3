package cyvatix.common.ui.util.statusbar

import androidx.fragment.app.FragmentActivity
import cyvatix.common.navigation.Navigator

/**
 * The status bar of [activity], whose screens [navigator] opens; the activity hands it out
 * through [StatusBarDecoratorProvider].
 */
class StatusBarDecorator(
    private val activity: FragmentActivity,
    private val navigator: Navigator,
)
