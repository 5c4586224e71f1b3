/*
 * Starts the main activity from a VIEW intent carrying a link in the app's own launch scheme. It
 * checks that the initial screen is added under InitialFragment.TAG and that "deeplink_open" is
 * the last analytics event logged. setup() takes the activity through create, start and resume, so
 * both checks can run straight after it.
 */
package ru.cyvatix.screen.initial

import android.content.Intent
import android.net.Uri
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class InitialFragmentTest {

    @Test
    fun `the main screen hands a launch from a link to the initial screen, which reports it`() {
        val link = Uri.parse("${AppComponent.get().appBuildInfo().launchMainScheme}://search/MOW1205AYT1?utm_source=mail")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        assertTrue(main.supportFragmentManager.findFragmentByTag(InitialFragment.TAG) is InitialFragment)
        assertEquals("deeplink_open", FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.last().name)
    }
}
