/*
 * Contract for starting searches and tracking them by SearchSign: start returns the sign that keys
 * the nullable status and start-params lookups, observeSearchCreated and observeSearchRecycled
 * stream signs, and cancelAll and recycleAll act on all searches.
 */
package cyvatix.flights.search.engine.repository

import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.request.SearchStartParams
import io.reactivex.Observable

interface SearchRepository {
    fun start(params: SearchStartParams): SearchSign

    fun getStatus(searchSign: SearchSign): SearchStatus?

    fun observeStatus(searchSign: SearchSign): Observable<SearchStatus>

    fun getStartParams(searchSign: SearchSign): SearchStartParams?

    fun observeSearchCreated(): Observable<SearchSign>

    fun observeSearchRecycled(): Observable<SearchSign>

    fun cancelAll()

    fun recycleAll()
}
