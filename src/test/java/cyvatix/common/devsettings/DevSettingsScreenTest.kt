/*
 * Drives the real MainActivity under Robolectric from the Info tab into the developer settings
 * screen. It then checks that clicking its switches writes through to the app's stored dev
 * settings. Idling the main looper after each step lets queued navigation and fragment
 * transactions run before the next lookup.
 */
package cyvatix.common.devsettings

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import cyvatix.common.devsettings.ui.DevSettingsFragment
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.R
import cyvatix.profile.home.devsettings.DevSettingsRouter
import cyvatix.profile.home.devsettings.DevSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class DevSettingsScreenTest {

    @Test
    fun `the profile's dev settings row opens dev settings, whose switches store the settings`() {
        // setup() takes the activity through create, start and resume, so the bottom bar and its
        // tabs exist.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The Info tab must be selected first; the view model below opens dev settings through the
        // profile component's nav controller holder.
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        ShadowLooper.idleMainLooper()

        // The row shows in debuggable builds only; its view model opens the screen through the profile's graph.
        DevSettingsViewModel(DevSettingsRouter(ProfileFeatureComponent.get().navControllerHolder)).onDevSettingsClicked()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.devSettingsFragment, ProfileFeatureComponent.get().navControllerHolder.findNavController()?.currentDestination?.id)
        // The dev settings fragment sits inside nested fragments, so the whole tree is searched.
        // single fails if it is missing or found twice.
        val screen = descendants(activity.supportFragmentManager.fragments).single { it is DevSettingsFragment }
        val devSettings = AppComponent.get().devSettings()
        val mockPaymentSuccess = screen.requireView().findViewById<SwitchCompat>(R.id.dev_settings_mock_payment_success_event)
        // The switch starts unchecked, so one click must turn the stored value to true.
        assertEquals(false, mockPaymentSuccess.isChecked)
        mockPaymentSuccess.performClick()
        assertEquals(true, devSettings.mockPaymentSuccessEvent.get())
        // the first row is the network logs switch
        val rows = ((screen.requireView() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup)
        (rows.getChildAt(0) as SwitchCompat).performClick()
        // The same click-then-read pattern checks the first row's switch against
        // showBodyInNetworkLogs.
        assertEquals(true, devSettings.showBodyInNetworkLogs.get())
    }

    /**
     * The walk lists the given fragments, then each one's child fragments, recursively. An empty
     * list ends the recursion.
     */
    private fun descendants(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { descendants(it.childFragmentManager.fragments) }
}
