/*
 * The bottom-tab navigation that AppRouter drives, always handing it the attached activity;
 * AppRouter re-subscribes its own event stream to navigationEvents whenever its navigator changes.
 */
package cyvatix.common.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay

interface AbstractTabsNavigation {

    val navigationEvents: PublishRelay<NavigationEvent>

    /**
     * AppRouter.openScreen uses this tab when given none, and opens nothing if it is null too.
     */
    fun currentTab(): Tab?

    fun open(activity: FragmentActivity, fragment: Fragment, tab: Tab, isOpening: Boolean)

    fun switchTab(activity: FragmentActivity, tab: Tab, args: Bundle?)

    fun reselectTab(activity: FragmentActivity)

    /** Returns false when there is nothing to go back to, so the caller handles the press. */
    fun back(activity: FragmentActivity): Boolean

    fun backToRoot(activity: FragmentActivity, animated: Boolean)

    /**
     * AppRouter empties snapshots before each call and later passes the same map to
     * restoreSnapshots.
     */
    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any>)

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any>)

    fun currentScreen(activity: FragmentActivity): Fragment?

    fun clear(activity: FragmentActivity)

    fun clear(activity: FragmentActivity, tab: Tab)
}
