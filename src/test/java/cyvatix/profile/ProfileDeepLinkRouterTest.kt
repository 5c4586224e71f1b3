/*
 * Checks that the router taken from ProfileFeatureComponent handles deep links by driving a
 * NavController and closing the app router's overlay. The test builds a NavController on a real
 * MainActivity with a two-screen graph. It hands that controller to the feature's
 * navControllerHolder before routing, so the router works on this controller. The main looper is
 * idled after opening the overlay and after routing, so queued overlay changes are applied before
 * the asserts read currentOverlay.
 */
package cyvatix.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class ProfileDeepLinkRouterTest {

    /** Stands in for the fragment navigator of the profile host: it only records the destination. */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * Plain NavDestination objects tied to this navigator let the graph accept them under the
         * name "screen".
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells NavController the navigation happened, so
         * currentDestination moves to it.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
        override fun popBackStack() = true
    }

    @Test
    fun `show_faq opens the support screen and closes the overlays, other links do nothing`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = NavController(activity).apply {
            navigatorProvider.addNavigator(ScreenNavigator())
            val screens = navigatorProvider.getNavigator(ScreenNavigator::class.java)
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                addDestination(NavDestination(screens).apply { id = R.id.profileHomeFragment })
                addDestination(NavDestination(screens).apply { id = R.id.supportFragment })
                // Starting at profile home gives the unknown link a known place to stay at.
                startDestination = R.id.profileHomeFragment
            }
        }
        // The app's start built the feature: its holder and router are the ones the profile host uses.
        val feature = ProfileFeatureComponent.get()
        feature.navControllerHolder.setNavController(navController)
        val router = feature.profileDeepLinkRouter
        // An overlay is opened first so its closing by show_faq can be seen. A bare Fragment is
        // enough.
        activity.appRouter.openOverlay(Fragment(), animated = false)
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.appRouter.currentOverlay())

        router.openDeepLink("unknown")
        // An unknown link must not move the controller off the start destination.
        assertEquals(R.id.profileHomeFragment, navController.currentDestination?.id)

        router.openDeepLink("show_faq")
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.supportFragment, navController.currentDestination?.id)
        // show_faq must also clear the overlay opened above, not just navigate.
        assertNull(activity.appRouter.currentOverlay())
    }
}
