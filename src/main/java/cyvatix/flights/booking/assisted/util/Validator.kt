/*
 * Contract for checking a value and reporting a typed error result.
 */
package cyvatix.flights.booking.assisted.util

interface Validator<in V, out E> {

    fun validate(value: V): ValidationResult<E>
}
