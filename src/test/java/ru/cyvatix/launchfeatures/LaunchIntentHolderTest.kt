/*
 * Checks how LaunchIntentHolder turns an intent's link, action and KEY_LAUNCH_TYPE extra into an
 * integer launch type, using the app's build info.
 */
package ru.cyvatix.launchfeatures

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.di.AppComponent

@RunWith(RobolectricTestRunner::class)
class LaunchIntentHolderTest {

    private val buildInfo = AppComponent.get().appBuildInfo()

    /**
     * Builds an intent with the given action (null allowed) and data URI, adds the extra only when
     * a type is passed, and returns the holder's type.
     */
    private fun launchType(uri: String, extraLaunchType: Int? = null, action: String? = null): Int {
        val intent = Intent(action, Uri.parse(uri))
        extraLaunchType?.let { intent.putExtra("KEY_LAUNCH_TYPE", it) }
        return LaunchIntentHolder(intent, buildInfo).launchType
    }

    @Test
    fun `a launch is classified by its link, in the order that settles overlaps`() {
        assertEquals(6, launchType("https://www.example.com/search/MOW0105LED1"))
        // The uppercase scheme is still recognised and gives a nonzero type, whereas an unrelated
        // scheme gives 0.
        assertEquals(18, launchType("LANDAFEN://hotels"))
        // For the same host, the widget_origin query alone changes the type from 1 to 4.
        assertEquals(4, launchType("landafen://settings?widget_origin=true"))
        assertEquals(1, launchType("landafen://settings"))
        // A bare scheme gives 0 but an unrecognised host gives 5, so the two are told apart.
        assertEquals(0, launchType("landafen://"))
        assertEquals(5, launchType("landafen://unknown"))
        assertEquals(13, launchType("https://avs.io/abc"))
        // A marketing link beats an explicit launch type, which beats the link itself.
        assertEquals(22, launchType("landafen://hotels?marketing=spring", extraLaunchType = 20))
        assertEquals(21, launchType("landafen://hotels", extraLaunchType = 21))
        // The action alone outranks the host.
        assertEquals(11, launchType("landafen://hotels", action = "ru.cyvatix.action.LAST_SEARCH"))
        // Another app's scheme is no launch of ours.
        assertEquals(0, launchType("otherapp://hotels"))
    }
}
