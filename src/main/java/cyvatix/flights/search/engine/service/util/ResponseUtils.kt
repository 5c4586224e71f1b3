package cyvatix.flights.search.engine.service.util

import cyvatix.flights.search.engine.model.request.RequestMeta
import cyvatix.flights.search.engine.service.api.SearchApi
import cyvatix.flights.search.engine.service.exception.SearchRequestException
import okhttp3.Request
import retrofit2.Response

/** The response itself when it is successful; SearchRequestException with its code otherwise. */
internal fun <T> Response<T>.getResponseOrThrow(): Response<T> =
    if (isSuccessful) this else throw SearchRequestException(createRequestMeta(), errorBody()?.string())

internal fun <T> Response<T>.getBodyOrThrow(): T =
    body() ?: throw SearchRequestException(createRequestMeta(), "empty body")

internal fun <T> Response<T>.getSessionOrThrow(): String =
    headers()[SearchApi.SESSION_HEADER] ?: throw SearchRequestException(createRequestMeta(), "no session")

/** The server's stop marker: set (non-empty) once the search has no more results to give. */
internal fun <T> Response<T>.getStopMarker(): String? = headers()[SearchApi.STOP_MARKER_HEADER]

internal fun <T> Response<T>.createRequestMeta(): RequestMeta {
    val raw = raw()
    return RequestMeta(
        url = raw.request.url.toString(),
        responseCode = code(),
        sentAtMillis = raw.sentRequestAtMillis,
        receivedAtMillis = raw.receivedResponseAtMillis,
    )
}

/** For a request that got no response. */
internal fun Request.createRequestMeta(): RequestMeta =
    RequestMeta(url = url.toString(), responseCode = null, sentAtMillis = System.currentTimeMillis(), receivedAtMillis = null)
