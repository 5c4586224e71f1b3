/*
 * Builds the Snowplow "shown"/"payment"/"3ds" event, with analytics = false. It records the 3-D
 * Secure verification page being shown, carrying the payment system name and the verification URL
 * from ThreeDSecureVerificationParams.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.domain.model.ThreeDSecureVerificationParams

/**
 * The url is sent exactly as held in the params. A null payment system is stored as a null value,
 * not omitted.
 */
class PaymentThreeDsShownEvent(
    paymentSystem: PaymentSystem?,
    threeDSecureVerificationParams: ThreeDSecureVerificationParams
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set(
            "payment_system",
            when (paymentSystem) {
                // The when is an expression with no else branch, so it must list every
                // PaymentSystem constant and null. Each constant maps to its snake_case name, for
                // example UNION_PAY -> "union_pay".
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
                null -> null
            }
        )
        set("url", threeDSecureVerificationParams.url)
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "shown",
        component = "payment",
        screen = "3ds",
    )
)
