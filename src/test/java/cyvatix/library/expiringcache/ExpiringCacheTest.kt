/*
 * Checks that ExpiringCache returns a stored value only while its expireTime has not yet passed
 * since put. Unknown keys return null, and an expireTime of 0 makes every entry unreadable at
 * once.
 */
package cyvatix.library.expiringcache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ExpiringCacheTest {

    @Test
    fun `entries are returned until their time to live has passed`() {
        val cache = ExpiringCache<String, Int>(expireTime = 200)
        cache.put("a", 1)

        assertEquals(1, cache.get("a"))
        assertNull(cache.get("b"))

        // Sleeping 250 ms goes 50 ms past the 200 expireTime, so the entry must be gone.
        Thread.sleep(250)
        assertNull(cache.get("a"))
    }

    @Test
    fun `with no time to live nothing is returned`() {
        val cache = ExpiringCache<String, Int>(expireTime = 0)
        cache.put("a", 1)

        assertNull(cache.get("a"))
    }
}
