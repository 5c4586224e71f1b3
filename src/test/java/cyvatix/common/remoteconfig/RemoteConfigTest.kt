/*
 * Checks three remote configuration sources against a private enum of typed parameters. The
 * Firebase config must return the enum defaults, the stub returns its map or the type's zero
 * value, and the flagr PersistentCache must keep variants across instances. The file-level
 * suppression lets this file use declarations that are not normally visible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cyvatix.common.remoteconfig

import cyvatix.common.flagr.domain.model.Variant
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import cyvatix.common.remoteconfig.flagr.cache.PersistentCache
import cyvatix.common.remoteconfig.stub.StubRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    /**
     * Has one parameter for each value type read here: Boolean, Int, Double and String.
     */
    private enum class Param(override val key: String, override val defaultValue: Any) : RemoteConfigParam {
        SHOW_BADGES("show_badges", true),
        MAX_RESULTS("max_results", 50),
        RATE("rate", 1.5),
        HOST("host", "search.example"),
    }

    @Test
    fun `firebase config answers the defaults it was given`() {
        // The app's start has already activated it once (RemoteConfigStartTest).
        FirebaseRemoteConfig.fetchAndActivate(Param.values().toSet()).test().assertValue(false)

        assertEquals(true, FirebaseRemoteConfig.getBoolean(Param.SHOW_BADGES))
        // The Int default 50 is read back as the Long 50.
        assertEquals(50L, FirebaseRemoteConfig.getLong(Param.MAX_RESULTS))
        assertEquals(1.5, FirebaseRemoteConfig.getDouble(Param.RATE), 0.0)
        assertEquals("search.example", FirebaseRemoteConfig.getString(Param.HOST))
    }

    @Test
    fun `stub config answers its map and the type's zero for missing params`() {
        // This assigns to StubRemoteConfig itself rather than to an instance, so the map outlives
        // this test.
        StubRemoteConfig.defaults = mapOf(Param.MAX_RESULTS to 7, Param.HOST to "h")
        assertEquals(7L, StubRemoteConfig.getLong(Param.MAX_RESULTS))
        // The Int 7 reads as both 7L and 7.0. SHOW_BADGES is missing from the map and reads as
        // false, even though its enum default is true.
        assertEquals(7.0, StubRemoteConfig.getDouble(Param.MAX_RESULTS), 0.0)
        assertEquals(false, StubRemoteConfig.getBoolean(Param.SHOW_BADGES))
        StubRemoteConfig.fetchString(Param.HOST).test().assertValue("h")
    }

    @Test
    fun `flagr cache keeps variants across instances and reads a corrupt entry as a miss`() {
        val app = RuntimeEnvironment.getApplication()
        // Every PersistentCache below is a new instance, so a hit shows the variant was stored in
        // the flagr_persistent_cache preferences and not only in memory.
        PersistentCache(app).putAll(mapOf("asb-feat" to Variant("on", mapOf("limit" to "3"))))

        assertEquals(Variant("on", mapOf("limit" to "3")), PersistentCache(app).get("asb-feat"))
        // A lone brace cannot be parsed, and get must return null for it, just as for a key that
        // was never written.
        app.getSharedPreferences("flagr_persistent_cache", 0).edit().putString("broken", "{").commit()
        assertNull(PersistentCache(app).get("broken"))
        assertNull(PersistentCache(app).get("absent"))
    }
}
