/*
 * Holds a search's timestamps, per-request metadata and id; as a data class, equality, hashing and
 * copy cover all five properties.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.engine.model.request.RequestMeta
import cyvatix.search.shared.modelids.SearchId
import org.threeten.bp.LocalDateTime

data class SearchMeta(
    val createTimestamp: LocalDateTime,
    val startTimestamp: LocalDateTime?,
    val terminateTimestamp: LocalDateTime?,
    val requestsMeta: List<RequestMeta>,
    val searchId: SearchId?
)
