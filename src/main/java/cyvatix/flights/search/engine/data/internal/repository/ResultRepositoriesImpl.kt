/*
 * Wraps a SearchResultDataSource keyed by the sign's origin string, turning its not-found
 * exception into null for get, and keeps the last started sign in a volatile field. The raw and
 * filtered repositories run the same code on whichever source each constructor receives, so they
 * stay apart only when they are given different instances.
 */
package cyvatix.flights.search.engine.data.internal.repository

import cyvatix.flights.search.engine.data.datasource.SearchResultDataSource
import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.repository.FilteredSearchResultRepository
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchResultRepository
import io.reactivex.Observable

/** The raw (merged, unfiltered) results of the searches. */
internal class SearchResultRepositoryImpl(
    private val dataSource: SearchResultDataSource,
) : SearchResultRepository {

    override fun get(searchSign: SearchSign): SearchResult? = try {
        dataSource[searchSign.origin]
    } catch (e: SearchResultNotFoundException) {
        null
    }

    /**
     * Passes no sign, so it recycles the whole data source rather than one search.
     */
    override fun recycleAll() = dataSource.recycleAll()
}

/** The filtered and sorted results that the screens show. */
internal class FilteredSearchResultRepositoryImpl(
    private val dataSource: SearchResultDataSource,
) : FilteredSearchResultRepository {

    override fun set(searchSign: SearchSign, result: SearchResult) {
        dataSource[searchSign.origin] = result
    }

    override fun get(searchSign: SearchSign): SearchResult? = try {
        dataSource[searchSign.origin]
    } catch (e: SearchResultNotFoundException) {
        null
    }

    override fun observe(searchSign: SearchSign): Observable<SearchResult> = dataSource.observe(searchSign.origin)

    override fun recycleAll() = dataSource.recycleAll()
}

internal class LastStartedSearchSignRepositoryImpl : LastStartedSearchSignRepository {

    /**
     * Volatile, so a sign set on one thread is seen by get on another without locking.
     */
    @Volatile
    private var sign: SearchSign? = null

    override fun set(searchSign: SearchSign) {
        sign = searchSign
    }

    /**
     * Throws IllegalStateException until set has been called once; getOrNull is the variant for
     * callers that may run before any search has started.
     */
    override fun get(): SearchSign = checkNotNull(sign) { "No search has been started" }

    override fun getOrNull(): SearchSign? = sign
}
