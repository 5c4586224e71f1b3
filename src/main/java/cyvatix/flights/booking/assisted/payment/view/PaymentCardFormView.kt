/*
 * Card entry form with four inputs: card number, expiry, security code and cardholder name. The
 * number and expiry are reformatted as the user types, and a payment-system icon appears once the
 * digits identify a system. Setup runs in onFinishInflate: input types, length limits and
 * formatting watchers come first, then watchers that copy each field into the private state. Every
 * assignment to that state, whether from a keystroke or from bind, is passed to
 * stateChangeListener, so the host gets a fresh PaymentCardFormState after each edit. bind pushes
 * a saved state back into the inputs.
 */
package cyvatix.flights.booking.assisted.payment.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.payment.model.PaymentCardModel

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import kotlinx.android.synthetic.main.view_assisted_booking_payment_card_form.view.*

import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.ui.views.TextInputLayout

class PaymentCardFormView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Snapshot handed to stateChangeListener. Card number and expiration date hold digits only,
     * while security code and cardholder name hold the text exactly as typed.
     */
    data class PaymentCardFormState(
        val paymentCard: PaymentCardModel,
        val errors: PaymentCardFormErrors
    ) {
        companion object {
            val EMPTY = PaymentCardFormState(
                paymentCard = PaymentCardModel.EMPTY,
                errors = PaymentCardFormErrors.EMPTY
            )
        }
    }

    /**
     * One flag per input. Each is read from that input's hasError() when its text last changed, or
     * taken as given by bind.
     */
    data class PaymentCardFormErrors(
        val cardNumberError: Boolean,
        val expirationDateError: Boolean,
        val securityCodeError: Boolean,
        val cardholderNameError: Boolean
    ) {
        companion object {
            val EMPTY = PaymentCardFormErrors(
                cardNumberError = false,
                expirationDateError = false,
                securityCodeError = false,
                cardholderNameError = false
            )
        }
    }

    /**
     * Called with the new state on every assignment to state; while null, changes go unreported.
     */
    var stateChangeListener: ((PaymentCardFormState) -> Unit)? = null

    /**
     * Delegates.observable runs the callback after each set, even when the new value equals the
     * old one, so every keystroke and every bind reaches the listener.
     */
    private var state: PaymentCardFormState by Delegates.observable(PaymentCardFormState.EMPTY) { _: KProperty<*>, _: PaymentCardFormState, newValue: PaymentCardFormState ->
        stateChangeListener?.invoke(newValue)
    }

    init {
        // Inflates the form layout with this view as parent, which creates the child inputs
        // referenced through the synthetic properties below.
        inflate(context, R.layout.view_assisted_booking_payment_card_form, this)
        setBackgroundResource(R.drawable.assisted_booking_credit_card_background)
        val padding = resources.getDimensionPixelOffset(R.dimen.assisted_booking_credit_card_padding)
        setPadding(padding, padding, padding, padding)
        // Clickable and focusable so the card view itself takes touches and focus, not only its
        // inputs.
        isClickable = true
        isFocusable = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs here rather than in init because it needs the inflated children in place.
        setUpCardNumberTextInput()
        setUpExpirationDateTextInput()
        setUpSecurityCodeTextInput()
        setUpCardholderNameTextInput()
        setUpStateChangedListener()
    }

    fun setUpCardNumberTextInput() {
        cardNumberTextInput.setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        cardNumberTextInput.addTextChangedListener(object : TextWatcherAdapter() {
            // Re-entry guard: s.replace below triggers afterTextChanged again, and the flag makes
            // that nested call return at once instead of reformatting its own output.
            private var watchTextChanges = true

            override fun afterTextChanged(s: Editable) {
                if (watchTextChanges.not()) return
                watchTextChanges = false

                var newValue = removeAllNonDigitSymbols(s.toString())

                // Caps the digits at 19 before grouping.
                if (newValue.length > 19) {
                    newValue = newValue.substring(0, 19)
                }

                // Inserts a space between digit groups, never after the last digit
                var containerSpaceIndex = 0
                // Each separator fires when the built length modulo 4 equals the count of
                // separators so far. Tracing 19 digits: after "1234" (length 4, mod 0) comes a
                // space; then "1234 5678" (length 9, mod 1), then length 14 (mod 2), then length
                // 19 (mod 3). That gives "1234 5678 9012 3456 789". Once the count reaches 4, no
                // remainder can match, so there are at most four spaces.
                newValue = newValue.foldIndexed("") { index, acc, char ->
                    val newString = acc + char.toString()
                    if (newString.length % 4 == containerSpaceIndex && index != newValue.length - 1) {
                        containerSpaceIndex += 1
                        "$newString "
                    } else {
                        newString
                    }
                }

                // Writes back only when the formatting changed anything, so an already formatted
                // value causes no extra edit.
                if (s.toString() != newValue) {
                    s.replace(0, s.length, newValue)
                }
                watchTextChanges = true
            }
        })

        // Shows the icon only when PaymentSystem.fromCardNumber recognises the digit-only number;
        // the icon hides again as soon as recognition fails.
        cardNumberTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val unformattedText = removeAllNonDigitSymbols(s.toString())
                val paymentSystem = PaymentSystem.fromCardNumber(unformattedText)
                paymentSystemImageView.isVisible = paymentSystem != null
                if (paymentSystem != null) {
                    paymentSystemImageView.setImageResource(getIcon(paymentSystem))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    fun setUpExpirationDateTextInput() {
        expirationDateTextInput.setInputType(InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // Five characters is exactly two digits, a slash and two digits, the longest text the
        // watcher below produces.
        expirationDateTextInput.filters = arrayOf(InputFilter.LengthFilter(5))

        expirationDateTextInput.addTextChangedListener(object : TextWatcherAdapter() {
            private var watchTextChanges = true

            override fun afterTextChanged(s: Editable) {
                if (watchTextChanges.not()) return
                watchTextChanges = false

                var newValue = removeAllNonDigitSymbols(s.toString())

                if (newValue.length > 4) {
                    newValue = newValue.substring(0, 4)
                }

                var index = 0
                var containerSpaceIndex = 0
                // The index is counted from 1. For "1225", the length-2 prefix "12" (mod 2 = 0,
                // first slash) gets "/", giving "12/25". "12" alone stays "12" because its second
                // digit is last. At most one slash appears, since only four digits are kept.
                newValue = newValue.fold("") { acc, char ->
                    index += 1
                    val newString = acc + char.toString()
                    if (newString.length % 2 == containerSpaceIndex && index != newValue.length) {
                        containerSpaceIndex += 1
                        "$newString/"
                    } else {
                        newString
                    }
                }

                if (s.toString() != newValue) {
                    s.replace(0, s.length, newValue)
                }
                watchTextChanges = true
            }
        })

        // The divider is visible only while the floating hint is raised, and removed from layout
        // while the hint sits in the field.
        expirationDateTextInput.setHintViewListener(object : TextInputLayout.HintViewListener {
            override fun onHintUp() {
                expirationDateDivider.isVisible = true
            }

            override fun onHintDown() {
                expirationDateDivider.isGone = true
            }
        })
    }

    fun setUpSecurityCodeTextInput() {
        securityCodeTextInput.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        // Limits the security code to four characters of numeric input.
        securityCodeTextInput.filters = arrayOf(InputFilter.LengthFilter(4))
    }

    fun setUpCardholderNameTextInput() {
        cardholderNameTextInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
    }

    fun setUpStateChangedListener() {
        // Each watcher below replaces one card field and its error flag in a copy of state. Card
        // number and expiry are stripped back to digits, so spaces and the slash never reach the
        // listener.
        cardNumberTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                state = state.copy(
                    paymentCard = state.paymentCard.copy(number = removeAllNonDigitSymbols(s.toString())),
                    errors = state.errors.copy(cardNumberError = cardNumberTextInput.hasError())
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        expirationDateTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                state = state.copy(
                    paymentCard = state.paymentCard.copy(expirationDate = removeAllNonDigitSymbols(s.toString())),
                    errors = state.errors.copy(expirationDateError = expirationDateTextInput.hasError())
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        securityCodeTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                state = state.copy(
                    paymentCard = state.paymentCard.copy(securityCode = s.toString()),
                    errors = state.errors.copy(securityCodeError = securityCodeTextInput.hasError())
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        cardholderNameTextInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                state = state.copy(
                    paymentCard = state.paymentCard.copy(cardholderName = s.toString()),
                    errors = state.errors.copy(cardholderNameError = cardholderNameTextInput.hasError())
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Each setText fires the watchers above, which already rewrite state and notify the listener
     * per field. It also reformats the stored digits for display.
     */
    fun bind(state: PaymentCardFormState) {
        val card = state.paymentCard

        cardNumberTextInput.setText(card.number)
        expirationDateTextInput.setText(card.expirationDate)
        securityCodeTextInput.setText(card.securityCode)
        cardholderNameTextInput.setText(card.cardholderName)

        val errors = state.errors

        // Errors are only ever raised here; a false flag calls nothing, so any error already shown
        // on that input is left as it is.
        if (errors.cardNumberError) cardNumberTextInput.showError()
        if (errors.expirationDateError) expirationDateTextInput.showError()
        if (errors.securityCodeError) securityCodeTextInput.showError()
        if (errors.cardholderNameError) cardholderNameTextInput.showError()

        // Assigned last so the final notification carries exactly the bound state, replacing the
        // error flags the watchers read from hasError() during setText.
        this.state = state
    }

    companion object {

        /**
         * Keeps every character for which Char.isDigit is true, and yields an empty string for
         * input with no digits.
         */
        fun removeAllNonDigitSymbols(string: String): String =
            string.toCharArray()
                .filter { it.isDigit() }
                .joinToString(separator = "")

        /**
         * A when expression with no else branch must cover every PaymentSystem value, so each new
         * system needs an icon mapping here before the code compiles.
         */
        fun getIcon(paymentSystem: PaymentSystem): Int =
            when (paymentSystem) {
                PaymentSystem.AMERICAN_EXPRESS -> R.drawable.ic_payment_system_american_express
                PaymentSystem.DANKORT -> R.drawable.ic_payment_system_dankort
                PaymentSystem.DINERS_CLUB -> R.drawable.ic_payment_system_diners_club
                PaymentSystem.DISCOVER -> R.drawable.ic_payment_system_discover
                PaymentSystem.JCB -> R.drawable.ic_payment_system_jcb
                PaymentSystem.MAESTRO -> R.drawable.ic_payment_system_maestro
                PaymentSystem.MASTER_CARD -> R.drawable.ic_payment_system_master_card
                PaymentSystem.MIR -> R.drawable.ic_payment_system_mir
                PaymentSystem.RU_PAY -> R.drawable.ic_payment_system_ru_pay
                PaymentSystem.UNION_PAY -> R.drawable.ic_payment_system_union_pay
                PaymentSystem.VISA_ELECTRON -> R.drawable.ic_payment_system_visa_electron
                PaymentSystem.VISA -> R.drawable.ic_payment_system_visa
            }
    }
}
