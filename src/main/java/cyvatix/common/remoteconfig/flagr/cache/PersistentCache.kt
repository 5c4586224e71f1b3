/*
 * Keeps flag variants in a private SharedPreferences file so they survive process restarts: putAll
 * encodes each Variant into one string per key and writes the batch with an asynchronous apply,
 * and get decodes the string on read.
 */
package cyvatix.common.remoteconfig.flagr.cache

import android.content.Context
import android.content.SharedPreferences
import cyvatix.common.flagr.domain.model.Variant

internal class PersistentCache(context: Context) : FlagrCache {
    private val sharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override fun get(key: String): Variant? =
        sharedPreferences.getString(key, null)?.extractVariant()

    override fun putAll(from: Map<String, Variant>) {
        with(sharedPreferences.edit()) {
            from.forEach { (key, value) -> putString(key, value.encodeToString()) }
            apply()
        }
    }

    /**
     * A stored string that fails to decode yields null, the same as a missing key.
     */
    private fun String.extractVariant(): Variant? =
        runCatching { Variant.decodeFromString(this) }.getOrNull()

    private companion object {
        const val FILE_NAME = "flagr_persistent_cache"
    }
}
