/*
 * Tests FlagrRepositoryImpl against a StubServer flag service, with the app's PersistentCache. The
 * first test reads the smartlook flag through GetSmartlookRecordingAllowedUseCase while the
 * service is up and again after it stops. The second asks for one flag with two contexts and an
 * unknown key, and checks which requests get a variant and what the cache holds afterwards.
 */
package cyvatix.common.flagr

import com.ixdelia.utils.BuildInfo
import com.landafen.stubserver.StubServer
import cyvatix.common.flagr.data.FlagrRepositoryImpl
import cyvatix.common.flagr.domain.model.Flag
import cyvatix.common.flagr.domain.model.FlagResult
import cyvatix.common.flagr.domain.model.Variant
import cyvatix.common.remoteconfig.flagr.cache.PersistentCache
import cyvatix.flights.booking.assisted.usecase.GetSmartlookRecordingAllowedUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.utils.AppBuildInfo

@RunWith(RobolectricTestRunner::class)
class FlagrRepositoryTest {

    private val server = StubServer(port = 0).start()
    private val cache = PersistentCache(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Only smartlookEnabled varies between the builds; every other AppBuildInfo argument is fixed.
     */
    private fun buildInfo(smartlook: Boolean) =
        AppBuildInfo(BuildInfo.AppType.SDK, false, false, "Cyvatix", "1.0", "cyvatix", smartlookEnabled = smartlook)

    @Test
    fun `smartlook recording follows the flag service, then its cached variant when the service is gone`() {
        val repository = FlagrRepositoryImpl.create(server.url, cache)

        // A build with smartlook disabled gets false. An enabled build gets true while the service
        // answers.
        assertEquals(false, GetSmartlookRecordingAllowedUseCase(buildInfo(false), repository)().blockingGet())
        assertEquals(true, GetSmartlookRecordingAllowedUseCase(buildInfo(true), repository)().blockingGet())

        // Once the server stops, the same repository still gives true; the test name credits the
        // variant cached from the earlier request.
        server.stop()
        assertEquals(true, GetSmartlookRecordingAllowedUseCase(buildInfo(true), repository)().blockingGet())
    }

    @Test
    fun `a flag with context gets the variant of its matching segment, and none elsewhere or when unknown`() {
        val repository = FlagrRepositoryImpl.create(server.url, cache)
        val turkey = Flag("avs-feat-emergency-informer", mapOf("origin" to "MOW", "destinationCountry" to "TR"))
        val spain = Flag("avs-feat-emergency-informer", mapOf("origin" to "MOW", "destinationCountry" to "ES"))

        // The result map is keyed by the requested Flag, so the lookup uses the same key and
        // context. The cast fails unless the result is Enabled.
        val result = repository.requestSingle(turkey).blockingGet()[turkey] as FlagResult.Enabled
        assertEquals("on", result.variant.key)
        assertEquals("Entry rules changed", result.variant.attachment["title"])
        // A context with no matching segment gives no result, and so does an unknown flag key.
        assertNull(repository.requestSingle(spain).blockingGet())
        assertNull(repository.requestSingle(Flag("no-such-flag")).blockingGet())
        // After requests with context, the cache holds nothing under the flag's key.
        assertNull(cache.get("avs-feat-emergency-informer"))
    }
}
