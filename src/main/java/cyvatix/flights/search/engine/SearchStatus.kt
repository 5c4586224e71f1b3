/*
 * Models a search's lifecycle as a closed set of states, each carrying the search's SearchMeta, so
 * callers can branch on every possible state with an exhaustive when.
 */
package cyvatix.flights.search.engine

import cyvatix.flights.search.engine.model.SearchMeta

sealed class SearchStatus(
    open val meta: SearchMeta,
) {

    /**
     * Finished, Cancelled and Error count as terminal; Created, both Started states and
     * ResultReceived do not.
     */
    val isTerminated: Boolean
        get() = this is Finished || this is Cancelled || this is Error

    /* True if this status is ResultReceived or Finished. */
    fun hasResults(): Boolean = this is ResultReceived || this is Finished

    data class Created(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    data class LocallyStarted(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    data class RemotelyStarted(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    data class ResultReceived(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    data class Finished(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    data class Cancelled(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    /**
     * This is the only state that carries a SearchError next to the meta.
     */
    data class Error(
        val error: SearchError,
        override val meta: SearchMeta,
    ) : SearchStatus(meta)
}
