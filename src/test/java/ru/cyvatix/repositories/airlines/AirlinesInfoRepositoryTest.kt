/*
 * Checks the airlines repository taken from AppComponent. After an app start with no reachable
 * service it is filled from bundled data. startUpdateAirlinesTask replaces that data with the stub
 * server's list and stores an update timestamp in the default shared preferences. Both results
 * arrive asynchronously, so the tests poll with waitFor while draining the main looper.
 */
package ru.cyvatix.repositories.airlines

import android.os.Looper
import com.landafen.stubserver.StubServer
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams

@RunWith(RobolectricTestRunner::class)
class AirlinesInfoRepositoryTest {

    private val server = StubServer(port = 0).start()

    @After
    fun tearDown() {
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds and idles the Robolectric main looper each round so posted work
     * runs. It returns silently on timeout, leaving the assertions to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `the app's start seeds an empty table from the bundled airlines while the service can't be reached`() {
        // MockHostParams is not set in this test, so nothing reroutes the airlines request to the
        // stub.
        RuntimeEnvironment.getApplication()
        val repository = AppComponent.get().airlinesInfoRepository()

        waitFor { repository.airlineInfoSync.isNotEmpty() }

        // Sorted, so the check does not depend on stored order.
        assertEquals(listOf("DP", "SU"), repository.airlineInfoSync.map { it.code }.sorted())
    }

    @Test
    fun `an update replaces the table with the service's airlines and keeps its time`() {
        val stub = server.url.toHttpUrl()
        MockHostParams.hostsMap = mapOf("mobile-info.flights-app.example/v1/airlines_info" to "${stub.host}:${stub.port}")
        MockHostParams.shouldMockHost = true
        val app = RuntimeEnvironment.getApplication()
        val repository = AppComponent.get().airlinesInfoRepository()

        repository.startUpdateAirlinesTask()
        // The package name plus _preferences in private mode is the file Android uses for default
        // shared preferences.
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0)
        // The test takes the timestamp's appearance as the sign that the update has finished.
        waitFor { prefs.contains("AIRLINES_UPDATED_TIMESTAMP") }

        assertEquals("Turkish Airlines", repository.getAirlineInfoSync("TK")?.name)
        // Three rows in total means the service's list replaced the bundled one rather than adding
        // to it.
        assertEquals(3, repository.airlineInfoSync.size)
        assertTrue(prefs.getLong("AIRLINES_UPDATED_TIMESTAMP", 0) > 0)
    }
}
