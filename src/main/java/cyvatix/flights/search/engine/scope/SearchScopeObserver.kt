package cyvatix.flights.search.engine.scope

import cyvatix.flights.search.engine.model.SearchSign
import io.reactivex.Completable

/**
 * The start hook returns a Completable; the recycle hook returns nothing.
 */
interface SearchScopeObserver {
    /**
     * Executed when search is started.
     */
    fun onSearchStarted(searchSign: SearchSign): Completable

    /**
     * Executed when search is recycled.
     */
    fun onSearchRecycled(searchSign: SearchSign)
}
