/*
 * Adds the source entries whose key is absent or mapped to null, leaves existing values untouched,
 * and reports the added keys.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.result.diff.CollectionDiff
import cyvatix.flights.search.engine.processing.internal.model.diff.MutableCollectionDiff

internal fun <K, V> MutableMap<K, V>.mergeWith(source: Map<K, V>, withDiff: Boolean): CollectionDiff<K>? {
    var diff: MutableCollectionDiff<K>? = null
    source.forEach { (key, value) ->
        if (this[key] == null) {
            // The diff is created on the first added key, so null means nothing was added or
            // withDiff was false.
            if (withDiff) diff = (diff ?: MutableCollectionDiff()).apply { add(key) }
            set(key, value)
        }
    }
    return diff
}
