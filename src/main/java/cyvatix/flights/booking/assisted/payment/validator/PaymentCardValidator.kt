/*
 * Checks a payment card's number, expiration date, security code and cardholder name, and records
 * one error for each field that fails instead of stopping at the first failure.
 * validatePaymentCard runs all four checks and wraps the errors in ValidatePaymentCardResult,
 * which is Success only when the list is empty. The dev setting is read once, at construction, so
 * later changes to it do not affect an instance that already exists.
 */
package cyvatix.flights.booking.assisted.payment.validator

import android.text.TextUtils
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.payment.model.PaymentCardModel
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.preferences.DevSettings

internal class PaymentCardValidator(
    devSettings: DevSettings
) {

    @JvmField
    val isCardNumberValidationDisabled: Boolean =
        devSettings.assistedBookingDisableCardNumberValidation.get()

    fun validatePaymentCard(paymentCard: PaymentCardModel): ValidatePaymentCardResult {
        val errors = mutableListOf<PaymentCardValidationError>()
        if (!isValidCardNumber(paymentCard.number)) errors += PaymentCardValidationError.CardNumberError
        if (!isValidExpirationDate(paymentCard.expirationDate)) errors += PaymentCardValidationError.ExpirationDateError
        if (!isValidSecurityCode(paymentCard.securityCode)) errors += PaymentCardValidationError.SecurityCodeError
        if (!isValidCardholderName(paymentCard.cardholderName)) errors += PaymentCardValidationError.CardholderNameError

        return if (errors.isNotEmpty()) {
            ValidatePaymentCardResult.Failure(errors)
        } else {
            ValidatePaymentCardResult.Success
        }
    }

    /**
     * Luhn algorithm
     */
    fun isValidLuhnNumber(cardNumber: String): Boolean {
        if (!TextUtils.isDigitsOnly(cardNumber)) return false
        // Doubles every second digit counting from the right and subtracts 9 when the doubled
        // value exceeds 9; for "18" the reversed digits are 8 and 1, giving 8 + 2 = 10, which
        // divides by 10, so the number passes.
        return cardNumber.reversed()
            .map { Character.getNumericValue(it) }
            .mapIndexed { index, digit ->
                if (index % 2 != 0) {
                    if (digit < 5) digit * 2
                    else (digit * 2 - 9)
                } else {
                    digit
                }
            }
            .sum() % 10 == 0
    }

    fun isValidCardNumber(number: String): Boolean {
        // When the dev setting is on, both the length check and the Luhn check are skipped.
        return if (isCardNumberValidationDisabled) {
            true
        } else {
            isValidCardNumberLength(number) && isValidLuhnNumber(number)
        }
    }

    fun isValidCardNumberLength(number: String): Boolean {
        // A null result from fromCardNumber fails the check, as does any length that is not in the
        // system's list.
        val validationLengthList = PaymentSystem.fromCardNumber(number)?.cardNumberLengths
        return validationLengthList != null && validationLengthList.contains(number.length)
    }

    fun isValidExpirationDate(expirationDate: String): Boolean = runCatching {
        // runCatching turns any parse failure, such as month 13 or input of the wrong length, into
        // false; a card stays valid through the last day of its expiry month.
        val expirationYearMonth = YearMonth.parse(expirationDate, DateTimeFormatter.ofPattern("MMyy"))
        !expirationYearMonth.atEndOfMonth().isBefore(LocalDate.now())
    }.getOrDefault(false)

    fun isValidSecurityCode(securityCode: String): Boolean {
        // Only the character count is checked here, not whether the characters are digits.
        return securityCode.length in 3..4
    }

    fun isValidCardholderName(cardholderName: String): Boolean {
        return cardholderName.isNotEmpty()
    }
}
