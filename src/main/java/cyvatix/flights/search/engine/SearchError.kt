/*
 * Sorts search failures into four kinds, with the server failures grouped under a further sealed
 * class.
 */
package cyvatix.flights.search.engine

import java.io.IOException

/** Why a search ended with an error; cause is the exception behind it. */
sealed class SearchError(open val cause: Exception) {
    /**
     * Narrows cause to IOException, so only I/O failures can be connection errors.
     */
    data class ConnectionError(override val cause: IOException) : SearchError(cause)

    /**
     * Sealed, so a when can match all four server failures at once with is ServerError.
     */
    sealed class ServerError(cause: Exception) : SearchError(cause) {
        data class SearchTimeoutError(override val cause: Exception) : ServerError(cause)
        data class InvalidSearchParamsError(override val cause: Exception) : ServerError(cause)
        data class UserBannedError(override val cause: Exception) : ServerError(cause)
        data class DeltaChillingError(override val cause: Exception) : ServerError(cause)
    }

    data class ProcessingError(override val cause: Exception) : SearchError(cause)
    data class UnknownError(override val cause: Exception) : SearchError(cause)
}
