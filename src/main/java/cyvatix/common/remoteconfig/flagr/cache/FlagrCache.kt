package cyvatix.common.remoteconfig.flagr.cache

import cyvatix.common.flagr.domain.model.Variant

/**
 * Flagr variants by flag key.
 */
internal interface FlagrCache {
    fun get(key: String): Variant?
    fun putAll(from: Map<String, Variant>)
}
