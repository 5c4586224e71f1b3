/*
 * Stores search results keyed by sign string, read and written with index operators, observable as
 * a stream, and recycled together through recycleAll.
 */
package cyvatix.flights.search.engine.data.datasource

import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import cyvatix.flights.search.engine.model.result.SearchResult

import io.reactivex.Observable

interface SearchResultDataSource {

    operator fun set(sign: String, result: SearchResult)

    operator fun get(sign: String): SearchResult

    @Throws(SearchResultNotFoundException::class)
    fun observe(sign: String): Observable<SearchResult>

    fun recycleAll()
}
