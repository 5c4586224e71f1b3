/*
 * Keeps searches in memory under a SearchSign built from a generated string. start records the
 * parameters and a started Search, then announces the sign; lookups throw SearchNotFoundException
 * once a sign is unknown or recycled. Each Search calls back into process, which copies results
 * into the data source, and recycle drops both entries before announcing it.
 */
package cyvatix.flights.search.engine.data.internal.repository

import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.UniqueStringGenerator
import cyvatix.flights.search.engine.data.datasource.SearchResultDataSource
import cyvatix.flights.search.engine.data.exception.SearchNotFoundException
import cyvatix.flights.search.engine.data.internal.Search
import cyvatix.flights.search.engine.data.internal.SearchFactory
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.request.SearchStartParams
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.repository.SearchRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class SearchRepositoryImpl(
    private val stringGenerator: UniqueStringGenerator,
    private val resultDataSource: SearchResultDataSource,
    private val searchFactory: SearchFactory
) : SearchRepository {

    /**
     * Shares its keys with startParams: start adds to both and recycle removes from both.
     */
    private val searchInstances: MutableMap<SearchSign, Search> = mutableMapOf()
    private val startParams: MutableMap<SearchSign, SearchStartParams> = mutableMapOf()

    /**
     * PublishRelay does not replay, so a subscriber attached after start never sees that sign.
     */
    private val searchStartedNotifier: Relay<SearchSign> = PublishRelay.create()
    private val searchRecycledNotifier: Relay<SearchSign> = PublishRelay.create()

    override fun start(params: SearchStartParams): SearchSign {
        val sign = SearchSign(stringGenerator.generate())
        this.startParams[sign] = params
        // apply runs start() before the search is stored, so callbacks fired during start find no
        // entry here; process never reads this map, so their results still arrive.
        this.searchInstances[sign] = createSearch(sign, params).apply { start() }
        searchStartedNotifier.accept(sign)
        return sign
    }

    override fun getStatus(sign: SearchSign): SearchStatus {
        return requireSearch(sign).status
    }

    override fun observeStatus(sign: SearchSign): Observable<SearchStatus> {
        return requireSearch(sign).observe()
    }

    override fun getStartParams(sign: SearchSign): SearchStartParams {
        return startParams[sign] ?: throw SearchNotFoundException(sign)
    }

    /**
     * Entries are kept, so status and start parameters stay queryable until recycled.
     */
    override fun cancelAll() {
        for (search in searchInstances.values) {
            search.cancel()
        }
    }

    /**
     * An unknown sign is tolerated: nothing is recycled or removed, yet the sign is still emitted
     * to recycle observers.
     */
    fun recycle(sign: SearchSign) {
        searchInstances[sign]?.recycle()
        searchInstances.remove(sign)
        startParams.remove(sign)
        searchRecycledNotifier.accept(sign)
    }

    override fun recycleAll() {
        // recycle() removes entries, so iterate over a snapshot of the keys
        for (sign in searchInstances.keys.toList()) {
            recycle(sign)
        }
    }

    override fun observeSearchCreated(): Observable<SearchSign> {
        return searchStartedNotifier.hide()
    }

    override fun observeSearchRecycled(): Observable<SearchSign> {
        return searchRecycledNotifier.hide()
    }

    private fun requireSearch(sign: SearchSign): Search {
        return searchInstances[sign] ?: throw SearchNotFoundException(sign)
    }

    private fun createSearch(sign: SearchSign, params: SearchStartParams): Search {
        return searchFactory.create(sign, params) { status, result ->
            process(status, sign, result)
        }
    }

    /**
     * Results are stored under sign.origin rather than the sign; any other status leaves the data
     * source untouched.
     */
    private fun process(status: SearchStatus, sign: SearchSign, result: SearchResult) {
        when (status) {
            is SearchStatus.RemotelyStarted,
            is SearchStatus.ResultReceived,
            is SearchStatus.Finished -> resultDataSource.set(sign.origin, result)
            else -> {}
        }
    }
}
