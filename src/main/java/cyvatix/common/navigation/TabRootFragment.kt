package cyvatix.common.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A tab's root fragment: it shows the tab's screens one at a time, the first one at the root and
 * each later one on the back stack. A tab whose args name its first screen ([ROOT_SCREEN], a fragment class name) shows
 * it under the screens opened in it, and clearing the tab comes back to it; a tab whose screens are not opened yet shows
 * it empty.
 */
class TabRootFragment : Fragment(), FragmentOpener, CurrentFragmentProvider, OnBackPressHandlerFragment,
    OnBackToRootHandler, Clearable, OnRootReselectHandler {

    /** Screens opened before this fragment had its view, with their isOpening. */
    private val pendingScreens = ArrayList<Pair<Fragment, Boolean>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.tab_screen_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screens = pendingScreens.toList()
        pendingScreens.clear()
        val rootScreen = arguments?.getString(ROOT_SCREEN)
        if (rootScreen != null && currentFragment() == null) {
            open(childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, rootScreen), false)
        }
        screens.forEach { (fragment, isOpening) -> open(fragment, isOpening) }
    }

    override fun open(fragment: Fragment, isOpening: Boolean) {
        if (view == null) {
            pendingScreens.add(fragment to isOpening)
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        if (isOpening) {
            transaction.setCustomAnimations(
                R.animator.fragment_open_enter, R.animator.fragment_open_exit,
                R.animator.fragment_close_enter, R.animator.fragment_close_exit
            )
        }
        if (currentFragment() == null) {
            transaction.add(R.id.tab_screen_container, fragment)
        } else {
            transaction.replace(R.id.tab_screen_container, fragment).addToBackStack(null)
        }
        transaction.commitAllowingStateLoss()
        childFragmentManager.executePendingTransactions()
    }

    override fun currentFragment(): Fragment? =
        if (isAdded) childFragmentManager.findFragmentById(R.id.tab_screen_container) else null

    override fun onBackPressedHandled(): Fragment? {
        if (!isAdded || childFragmentManager.backStackEntryCount == 0) return null
        val closed = currentFragment()
        childFragmentManager.popBackStackImmediate()
        return closed
    }

    override fun backToRoot(animated: Boolean) {
        if (!isAdded || childFragmentManager.backStackEntryCount == 0) return
        childFragmentManager.popBackStackImmediate(
            childFragmentManager.getBackStackEntryAt(0).id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /** A tap on the tab already shown goes back to its first screen. */
    override fun onReselect() = backToRoot(animated = true)

    /** Back to the tab's first screen ([ROOT_SCREEN]), which stays under the screens opened next; a tab without one is emptied. */
    override fun clear() {
        pendingScreens.clear()
        if (!isAdded) return
        backToRoot(animated = false)
        currentFragment()?.takeIf { it.javaClass.name != arguments?.getString(ROOT_SCREEN) }
            ?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
    }

    companion object {
        const val ROOT_SCREEN = "root_screen"
    }
}
