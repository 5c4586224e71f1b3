package cyvatix.flights.booking.assisted.domain.model

/**
 * What a booking request came back with: the server's [Success] result (which may itself report a
 * failure), or a [Failure] that gave no result (HTTP error or no connection).
 */
sealed class Response<out T> {
    data class Success<out T>(val result: T) : Response<T>()

    sealed class Failure : Response<Nothing>() {
        data class HttpError(val code: Int, val message: String?) : Failure()
        data class NetworkError(val error: Throwable) : Failure()
    }
}
