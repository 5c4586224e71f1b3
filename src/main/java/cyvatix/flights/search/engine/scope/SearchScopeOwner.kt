/*
 * Subscribes to search creation and recycling at construction. For each sign it keeps one
 * CompositeDisposable that holds every observer's subscription for that search. Recycling disposes
 * that scope before telling the observers, and both handlers lock the instance so the map stays
 * consistent.
 */
package cyvatix.flights.search.engine.scope

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Follows the searches of one SearchRepository: remembers the last started sign and runs each
 * observer's work for a search until that search is recycled.
 */
class SearchScopeOwner(
    searchRepository: SearchRepository,
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
    private val observers: Set<SearchScopeObserver>,
) {

    private val scopes = mutableMapOf<SearchSign, CompositeDisposable>()

    init {
        searchRepository.observeSearchCreated().subscribe(::onStarted)
        searchRepository.observeSearchRecycled().subscribe(::onRecycled)
    }

    @Synchronized
    private fun onStarted(sign: SearchSign) {
        lastStartedSearchSignRepository.set(sign)
        val scope = CompositeDisposable()
        // Empty success and error handlers mean an observer's error is dropped instead of being
        // reported to RxJava as unhandled.
        observers.forEach { observer -> scope.add(observer.onSearchStarted(sign).subscribe({}, {})) }
        scopes[sign] = scope
    }

    @Synchronized
    private fun onRecycled(sign: SearchSign) {
        scopes.remove(sign)?.dispose()
        observers.forEach { it.onSearchRecycled(sign) }
    }
}
