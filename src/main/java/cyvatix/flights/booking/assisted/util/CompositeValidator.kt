/*
 * Runs the validators in order and returns the first Invalid result, skipping the rest; with no
 * validators, or when all pass, the result is Valid.
 */
package cyvatix.flights.booking.assisted.util

class CompositeValidator<V, out E>(
    private vararg val validators: Validator<in V, E>
) : Validator<V, E> {
    override fun validate(value: V): ValidationResult<E> {
        for (validator in validators) {
            val validationResult = validator.validate(value)

            if (validationResult is ValidationResult.Invalid) {
                return validationResult
            }
        }

        return ValidationResult.Valid
    }
}
