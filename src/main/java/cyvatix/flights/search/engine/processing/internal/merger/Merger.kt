/*
 * Contract for merging a source into a destination, optionally returning a diff.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.result.diff.Diff

interface Merger<T, D : Diff?> {
    fun merge(destination: T, source: T, withDiff: Boolean): D
}
