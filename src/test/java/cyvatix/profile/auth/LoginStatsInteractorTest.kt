/*
 * Runs LoginStatsInteractorImpl over a real AsAppStatistics stack whose only tracker delegate
 * records what reaches it. Event params land in events, keyed by each param's name, and property
 * maps land in properties. The first test reads error events back by those names. The second test
 * saves a profile into ProfileStorage first, so onSessionStarted finds a signed-in user.
 */
package cyvatix.profile.auth

import cyvatix.common.preferences.AppPreferences
import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegate
import cyvatix.common.statistics.propertytracker.PropertyTracker
import cyvatix.profile.auth.api.LoginStatsInteractor
import cyvatix.profile.auth.impl.LoginStatsInteractorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.AsAppStatistics

@RunWith(RobolectricTestRunner::class)
class LoginStatsInteractorTest {

    private val events = mutableListOf<Map<String, Any?>>()
    private val properties = mutableListOf<Map<String, Any?>>()
    private val tracker = CompositeTracker("Flights", object : TrackerDelegate {
        override fun setUserId(id: String) = Unit
        override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
            // Every param of these events is cast to CustomParam. Any other kind throws
            // ClassCastException and fails the test.
            events += params.mapKeys { (it.key as StatisticsParam.CustomParam).name }
        }
        override fun offerProperties(properties: Map<String, Any?>) {
            this@LoginStatsInteractorTest.properties += properties
        }
        override fun offerIncrementProperty(property: String, delta: Int) = Unit
    })
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The profile storage and the app preferences use separate SharedPreferences files, so neither
     * can see the other's keys.
     */
    private val profileStorage = ProfileStorage(app.getSharedPreferences("login-stats-test", 0))
    private val interactor: LoginStatsInteractor = LoginStatsInteractorImpl(
        AsAppStatistics(AppPreferences(app.getSharedPreferences("login-stats-prefs", 0)), PropertyTracker(tracker), tracker, DeviceDataProvider(app)),
        profileStorage
    )

    @Test
    fun `a failed login goes out with each detail under its own name, a lost network as lost`() {
        interactor.sendLoginErrorEvent("vk", "profile", "server", 401, "vk.example", "denied")
        // Null network, no code and an empty domain. The event still goes out, with "lost" in
        // place of the network name.
        interactor.sendLoginErrorEvent(null, "results", "application", null, "", "no token")

        assertEquals(
            mapOf("Login Service" to "vk", "Login Source" to "profile", "Login Error Type" to "server",
                "Login Error Code" to 401, "Login Error Domain" to "vk.example", "Login Error Message" to "denied"),
            events[0].filterValues { it != null }
        )
        assertEquals("lost", events[1]["Login Service"])
    }

    @Test
    fun `a session of a signed-in user sets the network and user id`() {
        profileStorage.saveProfile(Profile("42", isFirstLogin = false), "VK")

        interactor.onSessionStarted()

        // Passes if any property map holds both the lower-case network code and the user id. The
        // network is saved as "VK" but must arrive lower-case.
        assertTrue(properties.any { it.values.containsAll(listOf("vk", "42")) })
    }
}
