package cyvatix.flights.search.engine

import cyvatix.flights.search.engine.model.SearchMeta

/**
 * All subtypes except RemotelyStarted pass a non-null meta; RemotelyStarted passes null, so meta
 * read through the base type may be null.
 */
sealed class SearchStatus(
    open val meta: SearchMeta?,
) {

    val isTerminated: Boolean
        get() = false

    /* True if this status is ResultReceived or Finished. */
    fun hasResults(): Boolean = this is ResultReceived || this is Finished

    data class Created(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    data class LocallyStarted(
        override val meta: SearchMeta,
    ) : SearchStatus(meta)

    class RemotelyStarted protected constructor() : SearchStatus(null)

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
     * Carries the failure cause alongside meta, unlike the other statuses.
     */
    data class Error(
        val error: SearchError,
        override val meta: SearchMeta,
    ) : SearchStatus(meta)
}
