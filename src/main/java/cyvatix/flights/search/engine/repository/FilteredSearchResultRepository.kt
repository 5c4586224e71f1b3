/*
 * Stores filtered search results keyed by SearchSign: set writes a result, get reads it once and
 * may return null, and observe streams it and is declared to throw SearchResultNotFoundException;
 * recycleAll covers every stored result.
 */
package cyvatix.flights.search.engine.repository

import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.result.SearchResult
import io.reactivex.Observable

interface FilteredSearchResultRepository {
    fun set(searchSign: SearchSign, result: SearchResult)

    fun get(searchSign: SearchSign): SearchResult?

    /**
     * @throws SearchResultNotFoundException
     */
    @Throws(SearchResultNotFoundException::class)
    fun observe(searchSign: SearchSign): Observable<SearchResult>

    fun recycleAll()
}
