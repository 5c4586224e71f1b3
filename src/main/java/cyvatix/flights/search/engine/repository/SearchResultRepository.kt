/*
 * Nullable lookup of a search's result by its SearchSign, plus recycleAll over every stored
 * result.
 */
package cyvatix.flights.search.engine.repository

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.result.SearchResult

interface SearchResultRepository {
    fun get(searchSign: SearchSign): SearchResult?

    fun recycleAll()
}
