package cyvatix.flights.search.engine.service.exception

import cyvatix.flights.search.engine.model.request.RequestMeta
import java.io.IOException

/** The server could not be reached (or its TLS failed). */
class ConnectionException(cause: IOException, val requestMeta: RequestMeta) : IOException(cause)

/** The server answered with an error code. */
class SearchRequestException(val requestMeta: RequestMeta, message: String? = null) :
    Exception("Search request failed with ${requestMeta.responseCode}: ${message.orEmpty()}")

/** The search did not finish within the total timeout. */
class SearchTimeoutException : Exception("Search timed out")
