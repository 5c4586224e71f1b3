/*
 * Runs the onboarding flow through real activities. The first start of the main screen launches
 * the onboarding, and finishing its last page records the onboardingShown flag, which suppresses
 * it afterwards. Log in opens the auth screen on top. A restriction check, turned on by a
 * remote-config flag and sent to a local server, can close the onboarding as cancelled. Locale,
 * mock hosts and remote-config defaults are process-wide, so every test restores them in tearDown.
 */
package ru.cyvatix.screen.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.landafen.stubserver.StubServer
import cyvatix.profile.auth.impl.ui.AuthFragment
import java.time.Duration
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * Captured when the test instance is created, so tearDown can restore the locale that the
     * restriction test changes.
     */
    private val defaultLocale = Locale.getDefault()

    /**
     * The mock-host switch, the host map and the remote-config defaults are static, process-wide
     * state. Resetting them keeps one test's routing and flags from leaking into the next.
     */
    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun `the first start shows the onboarding once, its last page finishes it, the next start goes straight to the main screen`() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // On a start where the onboarding has not been shown, the main screen launches
        // OnboardingActivity, and the test drives that very intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, intent.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        assertTrue(onboarding.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment)
        val next = onboarding.findViewById<TextView>(R.id.nextButton)
        // Two taps reach the last page, whose button then reads onboarding_start. The clock is
        // moved on a second after each tap so the taps are spaced apart in time.
        repeat(2) { next.performClick(); ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) }
        assertEquals(onboarding.getString(R.string.onboarding_start), next.text)
        assertFalse(onboarding.isFinishing)
        next.performClick()

        // The third tap finishes the activity with RESULT_OK and stores onboardingShown. That flag
        // is why the next main start launches nothing, and why a new onboarding is already
        // finishing once it is set up.
        assertTrue(onboarding.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).resultCode)
        assertTrue(AppComponent.get().appPreferences().onboardingShown.get())
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(second).nextStartedActivity)
        assertTrue(Robolectric.buildActivity(OnboardingActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun `log in opens the auth screen over the onboarding, and back closes it first`() {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        onboarding.findViewById<TextView>(R.id.loginButton).performClick()
        // Idling the main looper runs the pending fragment transaction; until then AuthFragment is
        // not in the manager.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(onboarding.supportFragmentManager.fragments.any { it is AuthFragment })

        // Back removes the auth screen first, leaving the onboarding open and not finishing.
        onboarding.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(onboarding.supportFragmentManager.fragments.any { it is AuthFragment })
        assertFalse(onboarding.isFinishing)
    }

    @Test
    fun `with the restriction flow on, the onboarding closes where the app-access service restricts the app`() {
        // Port 0 lets the server pick a free port. The host map below then routes the app-access
        // request to that port.
        val server = StubServer(port = 0).start()
        try {
            val stub = server.url.toHttpUrl()
            MockHostParams.hostsMap = mapOf("app-access.flights-app.example/v1/app_access" to "${stub.host}:${stub.port}")
            MockHostParams.shouldMockHost = true
            // The locale and the restriction flag are both set before the activity is built,
            // because nothing else is done to it before waiting for its result.
            Locale.setDefault(Locale("en", "AQ"))
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(mapOf("app_restriction_flow" to true))

            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
            // The answer comes back off the main thread and is posted to the main looper. The test
            // polls on the wall clock, idling the looper every 50 ms, and stops after 10 seconds;
            // a timeout shows up as a failed isFinishing check.
            val deadline = System.currentTimeMillis() + 10_000
            while (!onboarding.isFinishing && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertTrue(onboarding.isFinishing)
            // The restricted exit reports RESULT_CANCELED and leaves onboardingShown false, unlike
            // the normal finish in the first test.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(onboarding).resultCode)
            assertFalse(AppComponent.get().appPreferences().onboardingShown.get())
        } finally {
            // Placed in finally, so the server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
