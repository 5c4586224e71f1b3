/*
 * Merges model elements from a new chunk into the existing lists. Flights and tickets are matched
 * by signature and anything else by equality, and the per-element diffs a Merger reports are
 * collected. The toTyped helpers then rekey those diffs from element to signature for the public
 * diff types.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.diff.Diff
import cyvatix.flights.search.engine.model.result.diff.TicketDiff
import cyvatix.flights.search.engine.model.result.diff.TypedCollectionDiff
import cyvatix.flights.search.engine.processing.internal.model.diff.MutableTypedCollectionDiff
import cyvatix.search.shared.modelids.FlightSign

/**
 * Merges each source element into the element with the same signature, or appends it when there
 * is none. The diff holds the merger's non-null diffs by destination element.
 */
internal fun <T : Any, D : Diff?> MutableList<T>.mergeWith(
    source: List<T>,
    withDiff: Boolean,
    merger: Merger<T, D>,
): Map<T, D & Any>? {
    // The index is updated on each append, so when two source items share a signature the first is
    // added and the second is merged into it.
    val bySignature = associateBy { signatureOf(it) }.toMutableMap()
    var diff: MutableMap<T, D & Any>? = null
    source.forEach { item ->
        val destination = bySignature[signatureOf(item)]
        if (destination == null) {
            add(item)
            bySignature[signatureOf(item)] = item
        } else {
            // The diff map is created only on the first non-null merger result, so a merge with no
            // changes returns null rather than an empty map.
            merger.merge(destination, item, withDiff)?.let { (diff ?: linkedMapOf<T, D & Any>().also { diff = it })[destination] = it }
        }
    }
    return diff
}

private fun signatureOf(item: Any): Any = when (item) {
    is Flight -> item.signature
    is Ticket -> item.signature
    else -> item
}

@JvmName("flightsToTyped")
internal fun <D : Diff> Map<Flight, D>?.toTyped(): TypedCollectionDiff<FlightSign, D>? =
    this?.let { diff -> MutableTypedCollectionDiff(diff.mapKeysTo(linkedMapOf()) { it.key.signature }) }

@JvmName("ticketsToTyped")
internal fun Map<Ticket, TicketDiff>?.toTyped(): TypedCollectionDiff<String, TicketDiff>? =
    this?.let { diff -> MutableTypedCollectionDiff(diff.mapKeysTo(linkedMapOf()) { it.key.signature }) }
