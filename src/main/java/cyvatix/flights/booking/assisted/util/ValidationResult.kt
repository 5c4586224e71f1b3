/*
 * Validation outcome: Valid, or Invalid holding an error that errorOrNull returns, otherwise null.
 */
package cyvatix.flights.booking.assisted.util

sealed class ValidationResult<out E> {

    object Valid : ValidationResult<Nothing>()

    data class Invalid<out E>(val error: E) : ValidationResult<E>()

    fun errorOrNull(): E? {
        return (this as? Invalid)?.error
    }
}
