/*
 * Smoke test of the application. Robolectric must create App from the manifest, and MainActivity,
 * once set up, must show a bottom bar whose menu titles appear in this order.
 */
package com.landafen

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun `the app starts and the main screen shows a tab for each tab of the config`() {
        assertTrue(RuntimeEnvironment.getApplication() is App)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The non-null assertion fails the test if the layout has no bar.
        val menu = activity.findViewById<BottomBar>(R.id.bottomBar)!!.menu

        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertEquals(listOf("Flights", "Hotels", "Info"), titles)
    }
}
