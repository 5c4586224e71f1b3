/*
 * Runs against the real App that Robolectric starts before each test, so CalbelorDependencies has
 * already built the whole graph. One test points the hotels host at a local StubServer and runs a
 * search. Another checks that the application graph returns the app's router, a permission check
 * that follows the shadow's grants, and a feature flag's default. The third reruns onCreate to
 * count sessions and install events.
 */
package com.calbelor.dependencies

import android.Manifest
import com.calbelor.analytics.di.BaseAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.dependencies.navigator.FeatureNavigatorComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.CalendarData
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdelia.core.featureflags.FeatureFlag
import com.landafen.App
import com.landafen.stubserver.StubServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The app's start builds the hotels graph to its last step, and its SDK answers a hotel search. */
@RunWith(RobolectricTestRunner::class)
class CalbelorAppStartTest {

    /**
     * Started for each test instance; its url becomes the hotels host before any search, and
     * tearDown stops it.
     */
    private val server = StubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun `after the app's start the hotels SDK finds the city's hotels`() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        // The last step of CalbelorDependencies.init ran.
        FeatureNavigatorComponent.get()
        // Set after the graph exists; the search below reaches the server only through this
        // setting.
        CoreDeveloperComponent.get().developerPreferences().hotelsHost.set(server.url)

        val sdk = CalbelorSdkComponent.get()
        // Copies the stored params with a fixed two-night stay so the filter below can match this
        // search's events.
        val params = sdk.searchPreferences().searchParams.copy(
            calendarData = CalendarData(LocalDate.of(2027, 5, 10), LocalDate.of(2027, 5, 12)),
        )
        // Subscribed before startSearch so no emission is missed. The filter drops other searches'
        // events, and takeUntil ends the stream on an error or a finished result;
        // awaitTerminalEvent waits up to 20 seconds for that end.
        val observer = sdk.searchRepository().searchStream
            .filter { it.initialData.searchParams == params }
            .takeUntil { it is Search.Error || (it as? Search.Results)?.isFinished == true }
            .test()
        sdk.searchRepository().startSearch(params)
        observer.awaitTerminalEvent(20, TimeUnit.SECONDS)
        // New York's four hotels from the stand-in server's hotels.json.
        assertEquals(setOf(101, 102, 103, 104), (observer.values().last() as Search.Results).hotels.map { it.hotel.id }.toSet())
    }

    @Test
    fun `the hotels graph gets the app's router, permissions and feature flags at the start`() {
        val app = RuntimeEnvironment.getApplication() as App
        val api = ApplicationComponent.get()
        assertSame(app.appRouter, api.appRouter())
        // Denied at first, then allowed after the shadow grant, so the check follows the current
        // grants.
        assertFalse(api.mrButler().isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(api.mrButler().isGranted(Manifest.permission.ACCESS_FINE_LOCATION))
        // Off until the remote config turns it on.
        assertFalse(api.featureFlagsRepository().isEnabled(FeatureFlag.MONETIZATION_HOTEL_NAVIGATION_EXPERIMENT))
    }

    @Test
    fun `each start of the app reports a hotels session, and only the installation's first an install`() {
        val app = RuntimeEnvironment.getApplication() as App
        // A lambda, so each call reads the count as it stands after a restart.
        val sessions = { BaseAnalyticsComponent.get().analyticsPreferences().sessionsCount.get() }
        // The same list is read before and after the restart, which is why it is cleared in
        // between.
        val logged = FirebaseAnalytics.getInstance(app).loggedEvents
        assertEquals(1, sessions())
        assertTrue(logged.any { it.name == "app_install" })

        // The app starts again on the same installation.
        logged.clear()
        // Calling onCreate again reruns the start on the same installation's preferences, which
        // raises the session count to 2 without a second install event.
        app.onCreate()
        assertEquals(2, sessions())
        assertFalse(logged.any { it.name == "app_install" })
    }
}
