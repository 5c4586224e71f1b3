/*
 * Runs one flight search against SearchApi as a Flowable of SearchEvent, made of a start request
 * followed by repeated result polls. startSearch saves the session and search id in a shared
 * SearchContext, and pollResults reads them back and records each stop marker there. Polling stops
 * once a non-empty stop marker arrives, fails with SearchTimeoutException after
 * config.totalTimeout, and retries after IOException.
 */
package cyvatix.flights.search.engine.service

import cyvatix.flights.search.engine.service.api.SearchApi
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.engine.service.exception.SearchTimeoutException
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import cyvatix.flights.search.engine.service.util.createRequestMeta
import cyvatix.flights.search.engine.service.util.getBodyOrThrow
import cyvatix.flights.search.engine.service.util.getResponseOrThrow
import cyvatix.flights.search.engine.service.util.getSessionOrThrow
import cyvatix.flights.search.engine.service.util.getStopMarker
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Subscriber
import org.threeten.bp.Duration

internal class SearchStream(
    private val api: SearchApi,
    private val config: SearchServiceConfig,
    private val startRequest: SearchStartRequest
) : Flowable<SearchEvent>() {

    override fun subscribeActual(subscriber: Subscriber<in SearchEvent>) {
        // The poll is deferred so pollResults runs only after the start Single succeeds. Called
        // eagerly, it would read INITIAL and requireNotNull would throw. concat also keeps Started
        // ahead of every ChunksReceived.
        Flowable.concat(
            startSearch().toFlowable(),
            defer { pollResults() })
            .subscribe(subscriber)
    }

    /**
     * State shared by startSearch and every poll; the AtomicReference lets a write in one response
     * callback be seen by later callbacks on other threads.
     */
    private val _context: AtomicReference<SearchContext> by lazy {
        AtomicReference<SearchContext>(SearchContext.INITIAL)
    }

    private var context: SearchContext
        get() = _context.get()
        set(newContext) {
            _context.set(newContext)
        }

    // The search is finished once the server has sent a non-empty stop marker
    private fun isSearchCompleted(): Boolean = !_context.get().stopMarker.isNullOrEmpty()

    private fun startSearch(): Single<SearchEvent> {
        return api.searchStart(startRequest)
            .map { response ->
                val startResponse = response.getResponseOrThrow()
                val content = startResponse.getBodyOrThrow()
                val session = startResponse.getSessionOrThrow()

                context = context.copy(
                    session = session,
                    searchId = content.searchId
                )

                return@map SearchEvent.Started(content, startResponse.createRequestMeta())
            }
    }

    private fun pollResults(): Flowable<SearchEvent> {
        val events = api.searchResults(
            session = requireNotNull(context.session),
            searchId = requireNotNull(context.searchId),
            limit = config.chunksLimit
        ).map<SearchEvent> { response ->
            val resultsResponse = response.getResponseOrThrow()
            // The stop marker is saved before the event is built, so isSearchCompleted sees this
            // response's marker both for isLatest and in untilSearchCompletes.
            context = context.copy(stopMarker = resultsResponse.getStopMarker())

            val events = SearchEvent.ChunksReceived(
                chunks = resultsResponse.getBodyOrThrow(),
                isLatest = isSearchCompleted(),
                meta = resultsResponse.createRequestMeta()
            )
            return@map events
        }
        // The order of these operators matters. Each successful response schedules a new request
        // after config.delay, and takeUntil emits the completing event before it stops. With a
        // delay of 2 s and a timeout of 30 s, polling runs about every 2 s plus request time until
        // a stop marker arrives or 30 s pass. retry is outermost, so each retry resubscribes the
        // whole chain, including the timeout timer.
        return events
            .repeatAfterDelay(config.delay)
            .untilSearchCompletes()
            .withTimeout(config.totalTimeout)
            .retryWhenConnectionError()
    }

    private fun <T> Flowable<T>.withTimeout(duration: Duration): Flowable<T> =
        takeUntil(timeoutErrorTimer<T>(duration))

    /**
     * Emits nothing until the duration elapses, then errors; through takeUntil that error ends the
     * main stream with SearchTimeoutException.
     */
    private fun <T> timeoutErrorTimer(duration: Duration): Flowable<T> =
        timer(duration.toNanos(), TimeUnit.NANOSECONDS)
            .flatMap { Flowable.error<T>(SearchTimeoutException()) }

    private fun <T> Flowable<T>.untilSearchCompletes(): Flowable<T> =
        takeUntil(Predicate { isSearchCompleted() })

    private fun <T> Single<T>.repeatAfterDelay(duration: Duration): Flowable<T> =
        repeatWhen { observable -> observable.delay(duration.toNanos(), TimeUnit.NANOSECONDS) }

    /**
     * An IOException resubscribes the polling chain after config.delay, with no limit on the
     * number of retries; any other error passes through the handler and ends the stream.
     */
    private fun <T> Flowable<T>.retryWhenConnectionError(): Flowable<T> =
        retryWhen { errors ->
            errors.flatMap { error ->
                if (error is IOException) {
                    Flowable.timer(config.delay.toNanos(), TimeUnit.NANOSECONDS)
                } else {
                    Flowable.error<Long>(error)
                }
            }
        }

    /**
     * Immutable snapshot; every update goes through copy and replaces the whole value in the
     * AtomicReference.
     */
    internal data class SearchContext(
        val session: String? = null,
        val searchId: String? = null,
        val stopMarker: String? = null
    ) {
        companion object {
            val INITIAL: SearchContext by lazy { SearchContext() }
        }
    }
}
