package cyvatix.common.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Screens opened over the tabs: each overlay is added on top of the others in the container
 * [overlaysContainerId] and closed from the top down.
 */
class OverlayNavigation(@IdRes private val overlaysContainerId: Int) {

    /** Tags of the open overlays, the top one last. */
    private val overlayTags = ArrayList<String>()
    private var nextOverlayNumber = 0

    fun open(activity: FragmentActivity, fragment: Fragment, animated: Boolean) {
        val tag = "overlay_${nextOverlayNumber++}"
        overlayTags.add(tag)
        val transaction = activity.supportFragmentManager.beginTransaction()
        if (animated) {
            transaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)
        }
        transaction.add(overlaysContainerId, fragment, tag)
        transaction.commitAllowingStateLoss()
    }

    fun current(activity: FragmentActivity): Fragment? =
        overlayTags.lastOrNull()?.let { activity.supportFragmentManager.findFragmentByTag(it) }

    /** The number of overlays under the top one. */
    fun backStackSize(): Int = maxOf(overlayTags.size - 1, 0)

    /** Closes the top overlay; returns false when none is open. */
    fun close(activity: FragmentActivity, animated: Boolean): Boolean {
        val tag = overlayTags.removeLastOrNull() ?: return false
        remove(activity, listOf(tag), animated, immediately = false)
        return true
    }

    /** Closes every overlay; returns false when none was open. */
    fun closeAll(activity: FragmentActivity, animated: Boolean, immediately: Boolean): Boolean {
        if (overlayTags.isEmpty()) return false
        val tags = overlayTags.toList()
        overlayTags.clear()
        remove(activity, tags, animated, immediately)
        return true
    }

    private fun remove(activity: FragmentActivity, tags: List<String>, animated: Boolean, immediately: Boolean) {
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        if (animated) {
            transaction.setCustomAnimations(R.animator.fragment_close_enter, R.animator.fragment_close_exit)
        }
        tags.mapNotNull(manager::findFragmentByTag).forEach { transaction.remove(it) }
        if (immediately && !manager.isStateSaved) {
            transaction.commitNow()
        } else {
            transaction.commitAllowingStateLoss()
        }
    }
}
