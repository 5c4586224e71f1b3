/*
 * Turns an exception from a search into a SearchError: map picks the category by exception type,
 * and toServerError refines request failures by their HTTP response code.
 */
package cyvatix.flights.search.engine.data.internal.mapper.error

import cyvatix.flights.search.engine.SearchError
import cyvatix.flights.search.engine.processing.exception.MappingException
import cyvatix.flights.search.engine.processing.exception.MergingException
import cyvatix.flights.search.engine.processing.exception.ProcessingException
import cyvatix.flights.search.engine.service.exception.ConnectionException
import cyvatix.flights.search.engine.service.exception.SearchRequestException
import cyvatix.flights.search.engine.service.exception.SearchTimeoutException
import java.io.IOException

object SearchErrorMapper {

    /**
     * Branches are tried top to bottom and the first matching type wins; any exception not matched
     * falls through to UnknownError.
     */
    fun map(exception: Exception): SearchError = when (exception) {
        is ConnectionException -> SearchError.ConnectionError(exception as IOException)
        is SearchTimeoutException -> SearchError.ServerError.SearchTimeoutError(exception)
        is SearchRequestException -> toServerError(exception) ?: SearchError.UnknownError(exception)
        is MappingException -> SearchError.ProcessingError(exception)
        is MergingException -> SearchError.ProcessingError(exception)
        is ProcessingException -> SearchError.ProcessingError(exception)
        else -> SearchError.UnknownError(exception)
    }

    /**
     * Only 400, 403 and 500 are recognised; any other code, such as 404, yields null, which map
     * turns into UnknownError wrapping the same exception.
     */
    fun toServerError(e: SearchRequestException): SearchError.ServerError? {
        return when (e.requestMeta.responseCode) {
            400 -> SearchError.ServerError.InvalidSearchParamsError(e)
            403 -> SearchError.ServerError.UserBannedError(e)
            500 -> SearchError.ServerError.DeltaChillingError(e)
            else -> null
        }
    }
}
