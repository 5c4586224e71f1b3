/*
 * Checks that BaseMvpFragment gives a screen its snapshot back after MainActivity is recreated. A
 * minimal Screen fragment uses one string as its snapshot. The test opens the screen through the
 * app router, recreates the activity, and finds a new instance as the search tab's current
 * fragment with the string restored.
 */
package com.calbelor.ui.fragment

import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.TabRootFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class BaseMvpFragmentSnapshotTest {

    interface ScreenView : MvpView
    class ScreenPresenter : BasePresenter<ScreenView>()

    class Screen : BaseMvpFragment<ScreenView, ScreenPresenter, String>(), ScreenView {
        /**
         * The state the snapshot carries: takeSnapshot returns it and restoreStateFromSnapshot
         * sets it.
         */
        var component = "fresh component"
        override val layoutId: Int get() = R.layout.activity_launch_anim
        override fun createPresenter() = ScreenPresenter()
        override fun takeSnapshot(): String = component
        override fun restoreStateFromSnapshot(snapshot: String) {
            component = snapshot
        }
    }

    @Test
    fun `a tab's screen gets its snapshot back when the main screen is recreated`() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = Screen().apply { component = "component of search 42" }
        controller.get().appRouter.openScreen(screen)
        // Runs the queued work so the screen is shown before it is checked.
        ShadowLooper.idleMainLooper()
        // A freshly opened screen has no initial snapshot.
        assertFalse(screen.hasInitialSnapshot())

        controller.recreate()
        ShadowLooper.idleMainLooper()

        val tabRoot = controller.get().supportFragmentManager.findFragmentByTag(searchTab.tag) as TabRootFragment
        val restored = tabRoot.currentFragment() as Screen
        // Recreation builds a new fragment instance, so the string can only have come through the
        // snapshot.
        assertTrue(restored !== screen)
        assertTrue(restored.hasInitialSnapshot())
        assertEquals("component of search 42", restored.component)
    }
}
