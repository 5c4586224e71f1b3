package cyvatix.profile.home

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.R
import cyvatix.profile.auth.impl.ui.AuthFragment
import cyvatix.profile.home.ProfileHomeAdapter.ViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class ProfileHomeFromStartTest {

    @Test
    fun `the Info tab opens the profile home, whose sign-in block opens the sign-in screen`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.profileHomeList)
        val adapter = list.adapter!!
        assertEquals(
            listOf(ViewType.UNAUTHORIZED, ViewType.SETTINGS, ViewType.CONTACT_US, ViewType.OTHER, ViewType.INFORMATION).map { it.id },
            (0 until adapter.itemCount).map(adapter::getItemViewType),
        )
        assertEquals(View.GONE, activity.findViewById<View>(R.id.profileHomeLogoutButton).visibility)

        list.findViewById<Button>(R.id.profileHomeLoginButton).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.appRouter.currentOverlay() is AuthFragment)
    }
}
