/*
 * Checks PaymentCardValidator, which checks the card number, the MMyy expiry, the security code
 * and the holder name, and lists every failing field at once. It is built from DevSettings, whose
 * switch for turning off card-number checks is read when the validator is constructed.
 */
package cyvatix.flights.booking.assisted

import cyvatix.flights.booking.assisted.payment.model.PaymentCardModel
import cyvatix.flights.booking.assisted.payment.validator.PaymentCardValidationError
import cyvatix.flights.booking.assisted.payment.validator.PaymentCardValidator
import cyvatix.flights.booking.assisted.payment.validator.ValidatePaymentCardResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import ru.cyvatix.preferences.DevSettings

@RunWith(RobolectricTestRunner::class)
class PaymentCardValidatorTest {

    private val devSettings = DevSettings(RuntimeEnvironment.getApplication(), persistent = false)
    /**
     * The expiry strings are computed from the current month, so the boundary stays current: this
     * month must pass and last month must fail.
     */
    private val thisMonth = YearMonth.now().format(DateTimeFormatter.ofPattern("MMyy"))
    private val lastMonth = YearMonth.now().minusMonths(1).format(DateTimeFormatter.ofPattern("MMyy"))

    @Test
    fun `a card is accepted through its expiry month, and a failure lists every bad field`() {
        val validator = PaymentCardValidator(devSettings)
        assertEquals(
            ValidatePaymentCardResult.Success,
            validator.validatePaymentCard(PaymentCardModel("4111111111111111", thisMonth, "123", "IVAN PETROV")),
        )
        // The errors come in field order: number, expiry, code, name. The number differs from the
        // valid one only in its last digit, "12" is one digit short and the name is empty.
        assertEquals(
            ValidatePaymentCardResult.Failure(
                listOf(
                    PaymentCardValidationError.CardNumberError,
                    PaymentCardValidationError.ExpirationDateError,
                    PaymentCardValidationError.SecurityCodeError,
                    PaymentCardValidationError.CardholderNameError,
                )
            ),
            validator.validatePaymentCard(PaymentCardModel("4111111111111112", lastMonth, "12", "")),
        )
        // Luhn-valid but too short for a Visa; a month 13 does not parse.
        assertEquals(listOf(false, false), listOf(validator.isValidCardNumber("41111111111114"), validator.isValidExpirationDate("1399")))
    }

    @Test
    fun `the dev setting lets any card number through, as read when the validator was built`() {
        // Set the switch, build, then clear it: the validator built while the switch was on keeps
        // accepting the bad number, while a new one rejects it.
        devSettings.assistedBookingDisableCardNumberValidation.set(true)
        val validator = PaymentCardValidator(devSettings)
        devSettings.assistedBookingDisableCardNumberValidation.set(false)
        assertEquals(true, validator.isValidCardNumber("4111111111111112"))
        assertEquals(false, PaymentCardValidator(devSettings).isValidCardNumber("4111111111111112"))
    }
}
