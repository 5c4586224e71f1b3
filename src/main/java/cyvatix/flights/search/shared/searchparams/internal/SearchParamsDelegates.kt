/*
 * Classifies a search by its segments: a single segment is one-way, two mirrored segments make a
 * round trip, and anything else, including no segments, is complex.
 */
package cyvatix.flights.search.shared.searchparams.internal

import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import cyvatix.flights.search.shared.searchparams.Segment
import cyvatix.shared.places.LocationIata

/*
* this file contains SearchParams properties implementation
* */

internal fun SearchParams.calculateSearchType(): SearchType =
    when {
        segments.size == 1 -> SearchType.ONE_WAY
        isRoundTrip(segments) -> SearchType.ROUND_TRIP
        else -> SearchType.COMPLEX
    }

/**
 * For example, A→B then B→A is a round trip, while A→B then B→C is complex.
 */
internal fun isRoundTrip(segments: List<Segment>): Boolean = segments.size == 2 &&
    segments[0].origin == segments[1].destination &&
    segments[0].destination == segments[1].origin
