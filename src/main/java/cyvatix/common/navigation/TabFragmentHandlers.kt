package cyvatix.common.navigation

import androidx.fragment.app.Fragment

/** A tab's root fragment that opens screens inside itself. */
interface FragmentOpener {
    fun open(fragment: Fragment, isOpening: Boolean)
}

/** A tab's root fragment that shows one screen at a time. */
interface CurrentFragmentProvider {
    fun currentFragment(): Fragment?
}

interface OnRootReselectHandler {
    fun onReselect()
}

/** A screen that may handle back itself. */
interface OnBackPressHandler {
    fun onBackPressedHandled(): Boolean
}

/** A tab's root fragment that handles back by closing a screen; returns the closed one, or null. */
interface OnBackPressHandlerFragment {
    fun onBackPressedHandled(): Fragment?
}

interface OnBackToRootHandler {
    fun backToRoot(animated: Boolean)
}

interface Clearable {
    fun clear()
}

/** A screen whose state is kept across the tab's fragment being rebuilt. */
interface SavableFragment<T : Any> {
    fun takeSnapshot(): T
    fun setInitialSnapshot(initialSnapshot: Any?)
}
