/*
 * Runs one flight search. It maps a stream of search events to SearchStatus values while
 * rebuilding the accumulated SearchResult, and publishes each status both to the observer callback
 * and to a BehaviorSubject. start must be called once, from Created, and cancel or recycle can
 * follow. A terminated status is final: later statuses are dropped under a lock.
 */
package cyvatix.flights.search.engine.data.internal

import cyvatix.flights.search.engine.SearchError
import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.data.internal.mapper.error.SearchErrorMapper
import cyvatix.flights.search.engine.model.SearchMeta
import cyvatix.flights.search.engine.model.request.RequestMeta
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.processing.result.SearchResultFactory
import cyvatix.flights.search.engine.processing.result.processor.SearchResultProcessor
import cyvatix.flights.search.engine.service.SearchEvent
import cyvatix.flights.search.engine.service.exception.SearchRequestException
import cyvatix.flights.search.shared.searchparams.SearchParams

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import cyvatix.search.shared.modelids.SearchId
import org.threeten.bp.LocalDateTime

internal class Search(
    private val sign: String,
    private val searchParams: SearchParams,
    private val searchStream: Flowable<SearchEvent>,
    private val language: String,
    private val resultProcessor: SearchResultProcessor,
    private val resultFactory: SearchResultFactory,
    private val observer: (SearchStatus, SearchResult) -> Unit
) {

    private var disposable: Disposable? = null
    /**
     * Written on the computation thread by mapToStatus and read by the status setter; it starts as
     * an empty result for this sign.
     */
    @Volatile
    private var result: SearchResult = resultFactory.createEmpty(sign)

    private val statusSubject = BehaviorSubject.createDefault<SearchStatus>(SearchStatus.Created(emptyMeta()))

    fun start() {
        // A second call, or a call after cancel, fails with IllegalArgumentException because the
        // status is no longer Created.
        require(status is SearchStatus.Created) { "Search already started" }

        val statusStream = searchStream
            .observeOn(Schedulers.computation())
            .mapToStatus()
            .doOnSubscribe { status = SearchStatus.LocallyStarted(status.meta.setStartTimestamp()) }
            .onErrorReturn { it.toErrorStatus() }
        // The lock keeps cancel and incoming statuses from interleaving, so once a terminated
        // status is set, later emissions are ignored.
        disposable = statusStream.subscribeBy {
            synchronized(this) {
                if (status.isTerminated.not()) {
                    status = it
                }
            }
        }
    }

    fun cancel() {
        synchronized(this) {
            if (status.isTerminated.not()) {
                status = SearchStatus.Cancelled(status.meta.setTerminateTimestamp())
            }
        }
        disposable?.dispose()
    }

    fun observe(): Observable<SearchStatus> = statusSubject.hide()

    fun recycle() {
        cancel()
        statusSubject.onComplete()
    }

    /**
     * The setter calls the observer with the current result before pushing the status, so the
     * result must already be updated, as mapToStatus does. After recycle completes the subject,
     * its value is null and reading status throws.
     */
    var status: SearchStatus
        private set(value) {
            observer(value, result)
            statusSubject.onNext(value)
        }
        get() = statusSubject.value
            ?: throw IllegalArgumentException("Required value was null.")

    private fun Flowable<SearchEvent>.mapToStatus(): Flowable<SearchStatus> = map { event ->
        when (event) {
            is SearchEvent.ChunksReceived -> {
                // Each chunk batch is merged into the previous result. When isLatest is true the
                // search ends as Finished with a terminate timestamp; otherwise it reports
                // ResultReceived.
                result = resultProcessor(sign, result, event.chunks, language, searchParams)
                if (event.isLatest) {
                    SearchStatus.Finished((status.meta + event.meta).setTerminateTimestamp())
                } else {
                    SearchStatus.ResultReceived(status.meta + event.meta)
                }
            }
            is SearchEvent.Started -> {
                result = resultFactory.create(sign, event.response, language)
                // The search id from the remote response is written into the meta, and the event's
                // request meta is appended.
                SearchStatus.RemotelyStarted(status.meta.copy(searchId = SearchId(event.response.searchId)) + event.meta)
            }
        }
    }

    private fun Throwable.toErrorStatus(): SearchStatus.Error =
        SearchStatus.Error(
            toSearchError(),
            (status.meta + (this as? SearchRequestException)?.requestMeta).setTerminateTimestamp()
        )

    /**
     * A Throwable that is not an Exception, or one the mapper returns null for, is rethrown from
     * onErrorReturn rather than turned into a status.
     */
    private fun Throwable.toSearchError(): SearchError = when (this) {
        is Exception -> SearchErrorMapper.map(this)
        else -> null
    } ?: throw this

    private fun emptyMeta() = SearchMeta(timestamp, null, null, emptyList(), null)

    private operator fun SearchMeta.plus(requestMeta: RequestMeta?) =
        if (requestMeta != null) copy(requestsMeta = requestsMeta + requestMeta) else this

    private fun SearchMeta.setStartTimestamp() = copy(startTimestamp = timestamp)

    private fun SearchMeta.setTerminateTimestamp() = copy(terminateTimestamp = timestamp)

    private val timestamp: LocalDateTime get() = LocalDateTime.now()
}
