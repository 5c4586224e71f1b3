/*
 * Checks how MainActivity's router moves between bottom-bar tabs, screens stacked in a tab,
 * overlays and the modal bottom sheet. Each test starts from a set-up activity whose navigation
 * events are collected into a list. After each router or back action, idle runs the main looper
 * and then any pending fragment transactions, so assertions see the finished fragment state. A
 * tab's shown or hidden state is read from its root fragment's isDetached flag.
 */
package ru.cyvatix.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.NavigationEvent
import cyvatix.common.navigation.TabRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.navigation.hotelsTab
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityNavigationTest {

    /**
     * A bare fragment with a plain view, so routes can be tested without a real screen.
     */
    class ScreenFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            View(inflater.context)
    }

    private lateinit var activity: MainActivity
    private lateinit var bottomBar: BottomBar
    private val events = mutableListOf<NavigationEvent>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        bottomBar = activity.findViewById(R.id.bottomBar)
        // Navigation events are gathered from activity creation on, for the overlay test's
        // OverlayClosed check.
        activity.appRouter.observeNavigationEvents().subscribe { events += it }
        idle()
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    private fun tabRoot(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as TabRootFragment

    @Test
    fun `a fresh launch after an activity that saved its state and was then finished opens the first tab`() {
        // This activity is saved and destroyed, but the new one below is built without that saved
        // bundle.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().saveInstanceState(Bundle()).stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertFalse(tabRoot(searchTab.tag).isDetached)
    }

    @Test
    fun `tabs switch through the bottom bar and back returns to the tab before`() {
        assertFalse(tabRoot(searchTab.tag).isDetached)
        assertEquals(R.id.bb_search_tab, bottomBar.selectedItemId)

        // Selecting the hotels item detaches the search tab's root and attaches the hotels root.
        bottomBar.selectedItemId = R.id.bb_hotels_tab
        idle()
        assertTrue(tabRoot(searchTab.tag).isDetached)
        assertFalse(tabRoot(hotelsTab.tag).isDetached)

        // Back first returns to the previously selected tab rather than closing the activity.
        activity.onBackPressed()
        idle()
        assertFalse(tabRoot(searchTab.tag).isDetached)
        assertEquals(R.id.bb_search_tab, bottomBar.selectedItemId)
    }

    @Test
    fun `screens stack in their tab and clearing the tab back stack comes back to its first screen`() {
        val router = activity.appRouter
        val first = ScreenFragment()
        val second = ScreenFragment()
        // Opened without a tab, the first screen lands in the current tab, which is the search tab
        // at this point.
        router.openScreen(first)
        idle()
        router.openScreen(second, tab = searchTab)
        idle()
        assertSame(second, router.currentScreen())

        assertTrue(router.back())
        idle()
        assertSame(first, router.currentScreen())

        // After the tab's back stack is cleared, the root shows the search form again.
        router.clearTabBackStack(searchTab)
        assertTrue(tabRoot(searchTab.tag).currentFragment() is SearchFormFragment)
    }

    @Test
    fun `overlays open over the tabs and back closes the top one first`() {
        val router = activity.appRouter
        val first = ScreenFragment()
        val second = ScreenFragment()
        // Both overlays are opened before idling; the stack count of 1 is the first overlay lying
        // under the top one.
        router.openOverlay(first)
        router.openOverlay(second)
        idle()
        assertSame(second, router.currentOverlay())
        assertEquals(1, router.overlayBackStackSize())
        // An overlay's view is placed directly in overlay_frame.
        assertSame(activity.findViewById<View>(R.id.overlay_frame), second.requireView().parent)

        activity.onBackPressed()
        idle()
        assertSame(first, router.currentOverlay())
        assertFalse(second.isAdded)
        // Closing the top overlay emitted exactly one OverlayClosed event.
        assertEquals(listOf(NavigationEvent.OverlayClosed), events.filterIsInstance<NavigationEvent.OverlayClosed>())

        // No idle follows, so the closing is expected to take effect within the call.
        router.closeAllOverlaysImmediately()
        assertNull(router.currentOverlay())
        assertFalse(first.isAdded)
    }

    @Test
    fun `the modal bottom sheet shows its fragment under the title until it is closed`() {
        val sheet = activity.findViewById<View>(R.id.modal_bottom_sheet)
        val fragment = ScreenFragment()
        activity.appRouter.openModalBottomSheet(fragment, "Passengers")
        idle()
        assertEquals(View.VISIBLE, sheet.visibility)
        assertTrue(fragment.isAdded)

        activity.onBackPressed()
        idle()
        assertEquals(View.GONE, sheet.visibility)
        assertFalse(fragment.isAdded)
        // Back closes the sheet and hides it without finishing the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `launching a tab closes the overlays and checks the tab in the bottom bar`() {
        val router = activity.appRouter
        val overlay = ScreenFragment()
        router.openOverlay(overlay)
        idle()
        // The overlay draws over the bottom bar (its own elevation would put it on top), so its bottom stays visible.
        assertTrue(activity.findViewById<View>(R.id.overlay_frame).z > bottomBar.z)

        // Launching a tab removes the open overlay, attaches that tab's root and checks its item
        // in the bottom bar.
        router.launch(hotelsTab)
        idle()
        assertFalse(overlay.isAdded)
        assertFalse(tabRoot(hotelsTab.tag).isDetached)
        assertEquals(R.id.bb_hotels_tab, bottomBar.selectedItemId)
    }
}
