/*
 * Turns the search engine's event stream into v1 search events. Each startTicketSearch call
 * records its params, builds its own OkHttp client and SearchApi for the host, and feeds every
 * engine event through one SearchDataParser, which gathers the chunks into SearchData. Engine
 * errors reach the caller as v1 exception types through v1Error.
 */
package ru.cyvatix.core

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvatix.flights.search.engine.service.SearchStream
import cyvatix.flights.search.engine.service.api.SearchApi
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.engine.service.exception.SearchRequestException
import cyvatix.flights.search.engine.service.exception.SearchTimeoutException
import cyvatix.flights.search.engine.service.header.ClientTypeHeader
import cyvatix.flights.search.engine.service.header.RefererHeader
import cyvatix.flights.search.engine.service.interceptor.RequestHeadersInterceptor
import cyvatix.flights.search.engine.service.model.start.request.SearchStartRequest
import cyvatix.flights.search.gatesdowngrade.model.DowngradeOptions
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeoutException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.cyvatix.core.http.exception.ConnectionException
import ru.cyvatix.core.http.exception.ParseException
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.parsing.SearchDataParser
import ru.cyvatix.core.search.searching.SearchEvent
import cyvatix.flights.search.engine.service.SearchEvent as ServiceEvent
import cyvatix.flights.search.engine.service.exception.ConnectionException as ServiceConnectionException

/**
 * The v1 search client: the search server's start and results endpoints (those the v2 engine polls too), with the
 * caller's DNS and interceptors, each chunk parsed into v1 search data by SearchDataParser.
 */
class CyvatixSDK(private val clientType: String, private val referrer: String) : CyvatixSDKInterface {

    /**
     * Volatile, so a reader on another thread sees the params of the latest startTicketSearch.
     */
    @Volatile
    override var searchParamsOfLastSearch: SearchParams? = null
        private set

    override fun startTicketSearch(
        params: SearchParams,
        dns: Dns,
        interceptors: List<Interceptor>,
        host: String,
        offerSelectionRule: DowngradeOptions?,
    ): Observable<SearchEvent> {
        // Set as soon as the search is asked for, before any request, so it holds these params
        // even when the search then fails.
        searchParamsOfLastSearch = params
        val config = SearchServiceConfig(hostUrl = host, clientType = clientType, referrer = referrer)
        // The caller's interceptors are added before the header one, so OkHttp runs them on the
        // request before RequestHeadersInterceptor sees it.
        val client = OkHttpClient.Builder().dns(dns).apply { interceptors.forEach { addInterceptor(it) } }
            .addInterceptor(RequestHeadersInterceptor(listOf(ClientTypeHeader(clientType), RefererHeader(referrer))))
            .build()
        // Unknown JSON keys are skipped instead of failing the parse, and every call is subscribed
        // on the io scheduler.
        val api = Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(SearchApi::class.java)
        // One parser serves the whole search, so each data event holds every chunk so far, not
        // just the latest batch.
        val parser = SearchDataParser(params, offerSelectionRule)
        // concatMap keeps the order, emitting each engine event's v1 events before the next one's.
        // A failure thrown while parsing also goes through v1Error.
        return SearchStream(api, config, startRequest(params))
            .toObservable()
            .concatMap { event -> Observable.fromIterable(events(parser, event)) }
            .onErrorResumeNext { error: Throwable -> Observable.error(v1Error(error)) }
    }

    /**
     * A start gives the search-id event. Each chunk batch gives a data event, and the last batch
     * also gives a ready event after it, so three batches give id, data, data, data, ready.
     */
    private fun events(parser: SearchDataParser, event: ServiceEvent): List<SearchEvent> = when (event) {
        is ServiceEvent.Started -> listOf(SearchEvent(TYPE_SEARCH_ID, parser.start(event.response)))
        is ServiceEvent.ChunksReceived -> {
            val data: SearchData = parser.add(event.chunks, event.isLatest)
            if (event.isLatest) listOf(SearchEvent(TYPE_DATA, data), SearchEvent(TYPE_READY, data))
            else listOf(SearchEvent(TYPE_DATA, data))
        }
    }

    /**
     * Sends the device's default language, and a missing source becomes an empty string.
     */
    private fun startRequest(params: SearchParams) = SearchStartRequest(
        segments = params.segments.map { SearchStartRequest.SegmentDto(it.origin, it.destination, it.date) },
        passengers = params.passengers.let { SearchStartRequest.PassengersDto(it.adults, it.children, it.infants) },
        tripClass = params.tripClass,
        currency = params.currency,
        language = Locale.getDefault().language,
        source = params.source.orEmpty(),
    )

    /**
     * A request error without a response code becomes a ServerException with code -1. Any other
     * kind not listed is passed on unchanged.
     */
    private fun v1Error(error: Throwable): Throwable = when (error) {
        is ServiceConnectionException -> ConnectionException(error.cause)
        is SearchRequestException -> ServerException(error.requestMeta.responseCode ?: -1, error.message)
        is SerializationException -> ParseException(error)
        is SearchTimeoutException -> TimeoutException(error.message)
        else -> error
    }

    private companion object {
        const val TYPE_READY = 0
        const val TYPE_DATA = 1
        const val TYPE_SEARCH_ID = 2
    }
}
