/*
 * Merges ticket tags from a source list, appending each tag not yet present, then drops
 * RESTRICTION_UNCERTAIN_LAYOVER when RESTRICTION_FORBIDDEN_LAYOVER is also present. With withDiff
 * set it returns one collection of the tags that were added or removed, or null if none were.
 */
package cyvatix.flights.search.engine.processing.internal.merger

import cyvatix.flights.search.engine.model.TicketTag
import cyvatix.flights.search.engine.model.result.diff.CollectionDiff
import cyvatix.flights.search.engine.processing.internal.model.diff.MutableCollectionDiff

internal fun MutableList<TicketTag>.mergeWith(
    source: List<TicketTag>,
    withDiff: Boolean = false
): CollectionDiff<TicketTag>? {
    var newTagsDiff: MutableCollectionDiff<TicketTag>? = null
    source.forEach {
        // A duplicate in the source is added once, since its second copy is already found in the
        // list.
        if (!this.any { resTag -> resTag == it }) {
            // The diff is created on the first new tag only when withDiff is set; otherwise it
            // stays null and the add is skipped.
            val realNewTagsDiff = if (withDiff) newTagsDiff ?: MutableCollectionDiff() else newTagsDiff
            realNewTagsDiff?.add(it)
            newTagsDiff = realNewTagsDiff
            add(it)
        }
    }
    // Runs after the additions, so a forbidden layover brought in by the source also removes an
    // uncertain one already held.
    val removeGoodDiff = removeGoodTags(this, withDiff)
    return concatDiffs(newTagsDiff, removeGoodDiff, withDiff)
}

// An uncertain layover is dropped once a forbidden layover is known.
private fun removeGoodTags(
    tags: MutableList<TicketTag>,
    withDiff: Boolean
): CollectionDiff<TicketTag>? {
    var removedGoodTagsDiff: CollectionDiff<TicketTag>? =
        null
    if (tags.contains(TicketTag.RESTRICTION_UNCERTAIN_LAYOVER) &&
        tags.contains(TicketTag.RESTRICTION_FORBIDDEN_LAYOVER)
    ) {
        removedGoodTagsDiff = if (withDiff) MutableCollectionDiff(mutableListOf(TicketTag.RESTRICTION_UNCERTAIN_LAYOVER)) else null
        // remove drops only the first occurrence of the tag.
        tags.remove(TicketTag.RESTRICTION_UNCERTAIN_LAYOVER)
    }
    return removedGoodTagsDiff
}

private fun concatDiffs(
    newTagsDiff: CollectionDiff<TicketTag>?,
    removedGoodTagsDiff: CollectionDiff<TicketTag>?,
    withDiff: Boolean
): CollectionDiff<TicketTag>? = if (withDiff && (!newTagsDiff.isNullOrEmpty() || !removedGoodTagsDiff.isNullOrEmpty())) {
    // A tag both added and removed cancels out; e.g. adding UNCERTAIN and FORBIDDEN to an empty
    // list gives added [UNCERTAIN, FORBIDDEN], removed [UNCERTAIN], result [FORBIDDEN].
    MutableCollectionDiff((newTagsDiff ?: emptyList()).concatWithoutIntersection(removedGoodTagsDiff ?: emptyList()).toMutableList())
} else {
    null
}

private fun <T> Collection<T>.concatWithoutIntersection(source: Collection<T>): Collection<T> {
    // Example: [A, B] and [B, C] give [A, C]; minus removes every occurrence of a shared element.
    return this + source - (this intersect source)
}
