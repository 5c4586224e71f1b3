package cyvatix.common.devsettings.host

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landafen.stubserver.StubServer
import cyvatix.common.devsettings.host.ui.HostSelectorFragment
import cyvatix.common.devsettings.ui.DevSettingsFragment
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.home.devsettings.DevSettingsRouter
import cyvatix.profile.home.devsettings.DevSettingsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.ui.activity.MainActivity

/** The developer settings' search host, from the app's start: its selector screen. */
@RunWith(RobolectricTestRunner::class)
class HostSelectorTest {

    private val server = StubServer(port = 0).start()
    private val app = AppComponent.get()
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idle() {
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.executePendingTransactions()
    }

    private inline fun <reified F : Fragment> screen(): F = descendants(activity.supportFragmentManager.fragments).filterIsInstance<F>().single()

    private fun descendants(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { descendants(it.childFragmentManager.fragments) }

    private fun options(selector: View): List<RadioButton> =
        selector.findViewById<LinearLayout>(R.id.hostOptions).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) as RadioButton } }

    @Test
    fun `the dev settings open the search host selector, whose custom host the search then uses until the app's own is picked`() {
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        idle()
        DevSettingsViewModel(DevSettingsRouter(ProfileFeatureComponent.get().navControllerHolder)).onDevSettingsClicked()
        idle()
        screen<DevSettingsFragment>().requireView().findViewById<View>(R.id.dev_settings_search_host).performClick()
        idle()

        val selector = screen<HostSelectorFragment>().requireView()
        val own = app.hostsConfig().flightEngineHost
        assertEquals("Search host", selector.findViewById<TextView>(R.id.hostSelectorTitle).text.toString())
        assertEquals(listOf("Custom host (not set)" to false, own to true), options(selector).map { it.text.toString() to it.isChecked })
        assertFalse(options(selector)[0].isEnabled)

        selector.findViewById<EditText>(R.id.customHostInput).setText(server.url)
        selector.findViewById<View>(R.id.customHostApply).performClick()
        idle()
        assertEquals(listOf(server.url to true, own to false), options(selector).map { it.text.toString() to it.isChecked })
        assertEquals(server.url, app.defaultServiceConfig().hostUrl)

        options(selector)[1].performClick()
        idle()
        assertEquals(listOf(server.url to false, own to true), options(selector).map { it.text.toString() to it.isChecked })
        assertTrue(options(selector)[0].isEnabled)
        assertEquals(own, app.defaultServiceConfig().hostUrl)
    }
}
