/*
 * Builds the Snowplow "shown"/"payment"/"error" event that records a payment error being shown,
 * with analytics = false. Its parameters are the card payment system, an error type, an optional
 * error message and the booking step. The two secondary constructors turn a PayResult.Failure or
 * AddSsrResult.Failure into the type and message through the private extension properties in the
 * companion object. They also fix the step to PAY or ADD_SSR. The primary constructor takes any
 * type string and step directly.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.AddSsrResult
import cyvatix.flights.booking.assisted.domain.model.PayResult
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.statistics.param.BookingStep
import kotlinx.serialization.serializer

/**
 * All four parameter keys are always written. A null payment system or null errorMessage is stored
 * as a null value under its key, not left out of the map.
 */
class PaymentErrorShownEvent(
    paymentSystem: PaymentSystem?,
    errorType: String,
    errorMessage: String?,
    step: BookingStep,
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set(
            "payment_system",
            when (paymentSystem) {
                // The when is used as an expression with no else branch, so it must cover every
                // PaymentSystem constant and null. A new constant stops compilation here until it
                // gets a name, for example MASTER_CARD -> "master_card".
                PaymentSystem.AMERICAN_EXPRESS -> "american_express"
                PaymentSystem.DANKORT -> "dankort"
                PaymentSystem.DINERS_CLUB -> "diners_club"
                PaymentSystem.DISCOVER -> "discover"
                PaymentSystem.JCB -> "jcb"
                PaymentSystem.MAESTRO -> "maestro"
                PaymentSystem.MASTER_CARD -> "master_card"
                PaymentSystem.MIR -> "mir"
                PaymentSystem.RU_PAY -> "ru_pay"
                PaymentSystem.UNION_PAY -> "union_pay"
                PaymentSystem.VISA_ELECTRON -> "visa_electron"
                PaymentSystem.VISA -> "visa"
                // A missing payment system still puts the "payment_system" key into the map, with
                // a null value.
                null -> null
            }
        )
        set("error_type", errorType)
        set("error_message", errorMessage)
        // The serial name of the step is sent, not the enum constant name
        set("step", serializer<BookingStep>().descriptor.getElementName(step.ordinal))
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "shown",
        component = "payment",
        screen = "error",
    )
) {

    // For a payment failure, the step is always PAY. For example, PayResult.Failure.PriceChanged
    // gives error_type "price_change" and a null error_message.
    constructor(paymentSystem: PaymentSystem?, failure: PayResult.Failure) : this(
        paymentSystem = paymentSystem,
        errorType = failure.type,
        errorMessage = failure.message,
        step = BookingStep.PAY
    )

    // For an SSR failure, the step is always ADD_SSR. The error_type strings are the same ones
    // used for PayResult failures, so only the step tells the two sources apart.
    constructor(paymentSystem: PaymentSystem?, failure: AddSsrResult.Failure) : this(
        paymentSystem = paymentSystem,
        errorType = failure.type,
        errorMessage = failure.message,
        step = BookingStep.ADD_SSR
    )

    // These extensions are private to this class and are used only by the two secondary
    // constructors.
    private companion object {
        // The when is exhaustive with no else branch, so adding a PayResult.Failure subtype stops
        // compilation until it is given a label here.
        val PayResult.Failure.type: String
            get() = when (this) {
                is PayResult.Failure.PriceChanged -> "price_change"
                is PayResult.Failure.PaymentUnknownError -> "payment_unknown"
                is PayResult.Failure.PaymentError -> "payment_error"
                is PayResult.Failure.AddSsrError -> "add_ssr_error"
                is PayResult.Failure.ValidationError -> "validation_error"
                is PayResult.Failure.GenericError -> "error"
                // These two cases are singletons, so they are matched by equality, not by an is
                // check.
                PayResult.Failure.NotAvailableError -> "unavailable"
                PayResult.Failure.UnknownError -> "unknown"
            }

        // Only ValidationError and GenericError carry a message. ValidationError joins its message
        // and field with one space: message "invalid" with field "email" gives "invalid email".
        // Every other failure gives null.
        val PayResult.Failure.message: String?
            get() = when (this) {
                is PayResult.Failure.ValidationError -> "${this.message} ${this.field}"
                is PayResult.Failure.GenericError -> message
                else -> null
            }

        // This maps to the same labels as the PayResult version. It is exhaustive over
        // AddSsrResult.Failure, so a new subtype needs a label before the code compiles.
        val AddSsrResult.Failure.type: String
            get() = when (this) {
                is AddSsrResult.Failure.AddSsrError -> "add_ssr_error"
                is AddSsrResult.Failure.PriceChanged -> "price_change"
                is AddSsrResult.Failure.ValidationError -> "validation_error"
                is AddSsrResult.Failure.GenericError -> "error"
                AddSsrResult.Failure.NotAvailableError -> "unavailable"
                AddSsrResult.Failure.UnknownError -> "unknown"
            }

        // This follows the same rule as the PayResult message: validation errors join message and
        // field with a space, generic errors pass their message through, and the rest give null.
        val AddSsrResult.Failure.message: String?
            get() = when (this) {
                is AddSsrResult.Failure.ValidationError -> "${this.message} ${this.field}"
                is AddSsrResult.Failure.GenericError -> message
                else -> null
            }
    }
}
