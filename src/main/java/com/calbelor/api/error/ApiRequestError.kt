package com.calbelor.api.error

import okhttp3.HttpUrl

/**
 * A failed hotels API request: what went wrong ([kind]), the HTTP [code] and response [headers]
 * when there was an answer, the request's [url] and its [requestBody].
 */
class ApiRequestError(
    val kind: Kind,
    val url: HttpUrl,
    val code: Int? = null,
    val headers: String? = null,
    val requestBody: String = "",
) {

    enum class Kind {
        /** Any HTTP error answer not listed below. */
        HTTP_GENERAL,
        /** HTTP 451. */
        HTTP_UNAVAILABLE_FOR_LEGAL_REASONS,
        /** HTTP 401. */
        HTTP_UNAUTHORIZED,
        /** The answer could not be read. */
        CONVERSION,
        /** No answer: the connection failed. */
        NETWORK,
        /** Anything else. */
        UNEXPECTED,
    }
}
