/*
 * Stores values with their insertion time in milliseconds; get returns a value only while it is
 * younger than expireTime and evicts it once stale.
 */
package cyvatix.library.expiringcache

import java.util.concurrent.ConcurrentHashMap

class ExpiringCache<K, V>(private val expireTime: Long) {

    private val data = ConcurrentHashMap<K, Pair<Long, V>>()

    operator fun get(key: K): V? {
        val pair = data[key]
        var result: V? = null
        if (pair != null) {
            val time = pair.first
            val value = pair.second
            if (isNotExpired(time)) {
                result = value
            } else {
                // Removes only if the entry is still this stale pair, so a fresh put from another
                // thread survives.
                data.remove(key, pair)
            }
        }

        return result
    }

    operator fun set(key: K, value: V) {
        put(key, value)
    }

    fun put(key: K, value: V) {
        val currentTime = System.currentTimeMillis()
        data[key] = currentTime to value
    }

    private fun isNotExpired(time: Long): Boolean {
        // An age exactly equal to expireTime counts as expired: with expireTime 1000, a put at 0
        // read at 1000 gives 0 > 0, false.
        return time > System.currentTimeMillis() - expireTime
    }
}
