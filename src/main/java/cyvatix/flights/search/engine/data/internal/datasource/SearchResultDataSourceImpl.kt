/*
 * Holds the latest result for each sign string in a BehaviorRelay, which hands that value to get
 * and replays it to each new observe subscriber. All four public methods lock the instance, which
 * guards the plain map.
 */
package cyvatix.flights.search.engine.data.internal.datasource

import com.jakewharton.rxrelay2.BehaviorRelay
import cyvatix.flights.search.engine.data.datasource.SearchResultDataSource
import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import cyvatix.flights.search.engine.model.result.SearchResult
import io.reactivex.Observable

/**
 * Keeps the latest result of each search. observe may be called before the first result: it
 * emits once one is set.
 */
internal class SearchResultDataSourceImpl : SearchResultDataSource {

    private val results = mutableMapOf<String, BehaviorRelay<SearchResult>>()

    @Synchronized
    override fun set(sign: String, result: SearchResult) {
        relay(sign).accept(result)
    }

    @Synchronized
    override fun get(sign: String): SearchResult =
        results[sign]?.value ?: throw SearchResultNotFoundException(sign)

    @Synchronized
    override fun observe(sign: String): Observable<SearchResult> = relay(sign).hide()

    @Synchronized
    override fun recycleAll() {
        // Drops every relay at once. Subscribers from before this call keep the old relay and see
        // no later results, because the next set or observe for that sign makes a new relay.
        results.clear()
    }

    private fun relay(sign: String) = results.getOrPut(sign) { BehaviorRelay.create() }
}
