/*
 * Exercises the launch-statistics interactor on its own, wired to the app graph's statistics and
 * build info. The first case checks that a launch link is logged as "deeplink_open". The second
 * maps a set of app-scheme and web links to the target names the interactor reports.
 */
package ru.cyvatix.screen.initial

import android.net.Uri
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.di.AppComponent

@RunWith(RobolectricTestRunner::class)
class LaunchStatsInteractorTest {

    private val buildInfo = AppComponent.get().appBuildInfo()
    /**
     * Built from the same statistics and build info the app uses, so its reports land in the
     * analytics instance read in the assertions.
     */
    private val interactor = LaunchStatsInteractor(AppComponent.get().asAppStatistics(), buildInfo)

    @Test
    fun `a launch link is reported to the app's statistics`() {
        interactor.sendReferralLaunchEvent(Uri.parse("${buildInfo.launchMainScheme}://search/MOW1205AYT1?utm_source=mail"))

        assertEquals("deeplink_open", FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.last().name)
    }

    @Test
    fun `app links name the target in the host, web links in the first path segment`() {
        val app = buildInfo.launchMainScheme
        // For app-scheme links the host picks the target, and for web links the first path segment
        // does. Under search, a further segment with a query gives "ticket", one without a query
        // gives "results", and no further segment gives "none". An app explore link with a segment
        // gives "direction", and an unrecognised segment gives "unknown".
        val targets = listOf(
            "$app://search/MOW1205AYT1?t=abc", "$app://search/MOW1205AYT1", "$app://search", "$app://explore/MOW",
            "https://x.example/search/MOW1205AYT1?t=abc", "https://x.example/search/MOW1205AYT1", "https://x.example/search?t=abc",
            "https://x.example/explore", "https://x.example/subscriptions", "https://x.example/other"
        ).map { interactor.getTarget(Uri.parse(it)) }

        assertEquals(
            listOf("ticket", "results", "none", "direction", "ticket", "results", "none", "explore", "subscriptions", "unknown"),
            targets
        )
    }
}
