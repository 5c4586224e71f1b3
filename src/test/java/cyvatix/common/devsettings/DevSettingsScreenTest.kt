package cyvatix.common.devsettings

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import cyvatix.common.devsettings.ui.DevSettingsFragment
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.R
import cyvatix.profile.home.devsettings.DevSettingsRouter
import cyvatix.profile.home.devsettings.DevSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class DevSettingsScreenTest {

    /** Stands in for the profile host's fragment navigator: shows the destination's screen, if it has one. */
    @Navigator.Name("screen")
    class ScreenNavigator(private val fragmentManager: FragmentManager, private val screens: Map<Int, () -> Fragment>) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?): NavDestination {
            screens[destination.id]?.let { fragmentManager.beginTransaction().replace(android.R.id.content, it()).commitNow() }
            return destination
        }
        override fun popBackStack() = true
    }

    @Test
    fun `the profile's dev settings row opens dev settings, whose switches store the settings`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = NavController(activity).apply {
            navigatorProvider.addNavigator(ScreenNavigator(activity.supportFragmentManager, mapOf(R.id.devSettingsFragment to ::DevSettingsFragment)))
            val screens = navigatorProvider.getNavigator(ScreenNavigator::class.java)
            graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                addDestination(NavDestination(screens).apply { id = R.id.profileHomeFragment })
                addDestination(NavDestination(screens).apply { id = R.id.devSettingsFragment })
                startDestination = R.id.profileHomeFragment
            }
        }
        // The app's start built the profile feature: the profile host hands its controller to the feature's holder.
        ProfileFeatureComponent.get().navControllerHolder.setNavController(navController)

        DevSettingsViewModel(DevSettingsRouter(ProfileFeatureComponent.get().navControllerHolder)).onDevSettingsClicked()
        ShadowLooper.idleMainLooper()

        val screen = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(screen is DevSettingsFragment)
        val devSettings = AppComponent.get().devSettings()
        val mockPaymentSuccess = screen!!.requireView().findViewById<SwitchCompat>(R.id.dev_settings_mock_payment_success_event)
        assertEquals(false, mockPaymentSuccess.isChecked)
        mockPaymentSuccess.performClick()
        assertEquals(true, devSettings.mockPaymentSuccessEvent.get())
        // the first row is the network logs switch
        val rows = ((screen.requireView() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
        (rows.getChildAt(0) as SwitchCompat).performClick()
        assertEquals(true, devSettings.showBodyInNetworkLogs.get())
    }
}
