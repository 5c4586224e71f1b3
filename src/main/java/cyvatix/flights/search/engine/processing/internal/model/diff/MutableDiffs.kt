/*
 * Backs the public diff interfaces with a list or a map by delegation, so the processing code can
 * build a diff by adding to it. equals, hashCode and toString forward to the backing collection,
 * so a diff compares equal to a plain list or map with the same contents.
 */
package cyvatix.flights.search.engine.processing.internal.model.diff

import cyvatix.flights.search.engine.model.result.diff.CollectionDiff
import cyvatix.flights.search.engine.model.result.diff.Diff
import cyvatix.flights.search.engine.model.result.diff.TypedCollectionDiff

internal class MutableCollectionDiff<T>(
    private val items: MutableList<T> = mutableListOf()
) : CollectionDiff<T>, MutableList<T> by items {
    override fun equals(other: Any?): Boolean = items == other
    override fun hashCode(): Int = items.hashCode()
    override fun toString(): String = items.toString()
}

internal class MutableTypedCollectionDiff<K, D : Diff?>(
    private val items: MutableMap<K, D> = linkedMapOf()
) : TypedCollectionDiff<K, D>, MutableMap<K, D> by items {
    override fun equals(other: Any?): Boolean = items == other
    override fun hashCode(): Int = items.hashCode()
    override fun toString(): String = items.toString()
}
