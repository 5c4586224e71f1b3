/*
 * Tests TabsNavigation on a bare FragmentActivity whose content is one FrameLayout. That layout's
 * id is the container for each tab's fragment, which is found by the tab's tag, and flights is the
 * main tab given to the constructor. Every navigation event is collected in order. switchTo idles
 * the looper and runs pending transactions, so each switch has taken effect before the next step.
 * The two test fragments count how often they are reselected and cleared.
 */
package cyvatix.common.navigation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TabsNavigationTest {

    /**
     * It counts clear calls only; unlike HotelsFragment, it does not implement
     * OnRootReselectHandler.
     */
    class FlightsFragment : Fragment(), Clearable {
        var cleared = 0
        override fun clear() { cleared++ }
    }
    class HotelsFragment : Fragment(), OnRootReselectHandler, Clearable {
        var reselected = 0
        var cleared = 0
        override fun onReselect() { reselected++ }
        override fun clear() { cleared++ }
    }

    /**
     * A Tab is built from a fragment class name, and its tag is the key fragment() uses to find
     * that tab's fragment.
     */
    private val flights = Tab(FlightsFragment::class.java.name)
    private val hotels = Tab(HotelsFragment::class.java.name)
    private lateinit var activity: FragmentActivity
    private lateinit var navigation: TabsNavigation
    private val events = mutableListOf<NavigationEvent>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // generateViewId gives the container a fresh id, which is read back below.
        activity.setContentView(FrameLayout(activity).apply { id = View.generateViewId() })
        // The container id is read from the content view's first child, the FrameLayout just set.
        navigation = TabsNavigation(flights, activity.findViewById<View>(android.R.id.content).let {
            (it as FrameLayout).getChildAt(0).id
        })
        navigation.navigationEvents.subscribe { events += it }
    }

    private fun switchTo(tab: Tab, args: Bundle? = null) {
        navigation.switchTab(activity, tab, args)
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * The !! fails the test if the tab's fragment was never added.
     */
    private fun fragment(tab: Tab) = activity.supportFragmentManager.findFragmentByTag(tab.tag)!!

    @Test
    fun `switching tabs shows one tab's fragment at a time and back returns to the tab before`() {
        switchTo(flights)
        switchTo(hotels, Bundle().apply { putString("city", "Berlin") })

        // The previous tab's fragment is detached, not removed, so it can still be found by tag.
        assertTrue(fragment(flights).isDetached)
        assertFalse(fragment(hotels).isDetached)
        // The Bundle given to switchTab becomes the new fragment's arguments.
        assertEquals("Berlin", fragment(hotels).requireArguments().getString("city"))
        assertEquals(hotels, navigation.currentTab())

        // back returns true when it handled the press, here by going from hotels to flights.
        assertTrue(navigation.back(activity))
        // back's transaction does not go through switchTo, so pending transactions are run here
        // before checking.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(flights, navigation.currentTab())
        assertFalse(fragment(flights).isDetached)
        assertTrue(fragment(hotels).isDetached)
        // The main tab with an empty stack leaves back to the caller.
        assertFalse(navigation.back(activity))

        // Each first switch emits a SwitchTabEvent, then an OpenScreenEvent carrying
        // Fragment::class.java. Going back emits a SwitchTabEvent to flights and a
        // CloseScreenEvent for hotels, and the final back emits nothing.
        assertEquals(
            listOf(
                SwitchTabEvent(flights), OpenScreenEvent(Fragment::class.java, flights),
                SwitchTabEvent(hotels), OpenScreenEvent(Fragment::class.java, hotels),
                SwitchTabEvent(flights), CloseScreenEvent(Fragment::class.java, Fragment::class.java, hotels)
            ),
            events
        )
    }

    @Test
    fun `back from another tab with an empty stack goes to the main tab`() {
        switchTo(hotels)
        // From another tab with no stack, back switches to flights and returns true, even though
        // flights was never opened.
        assertTrue(navigation.back(activity))
        assertEquals(flights, navigation.currentTab())
    }

    @Test
    fun `reselecting reaches the tab's fragment and the same tab emits no second switch`() {
        switchTo(hotels)
        // Switching again to the current tab adds no SwitchTabEvent, so the count below stays at
        // 1.
        switchTo(hotels)
        // reselectTab reaches the hotels fragment's onReselect exactly once.
        navigation.reselectTab(activity)

        assertEquals(1, (fragment(hotels) as HotelsFragment).reselected)
        assertEquals(1, events.count { it is SwitchTabEvent })
    }

    @Test
    fun `clearing the tabs clears every visited tab's fragment, not only the current one's`() {
        switchTo(flights)
        switchTo(hotels)
        // The flights fragment is detached at this point, yet clear still reaches it.
        navigation.clear(activity)

        assertEquals(1, (fragment(flights) as FlightsFragment).cleared)
        assertEquals(1, (fragment(hotels) as HotelsFragment).cleared)
    }
}
