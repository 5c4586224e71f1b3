/*
 * Builds the Snowplow "submit"/"payment"/"3ds" event, with analytics = true, when the 3-D Secure
 * step is submitted. Its only parameter is the payment system name.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem

/**
 * The map always holds exactly one key, "payment_system", whose value is null when no payment
 * system is known.
 */
class PaymentThreeDsSubmitEvent(
    paymentSystem: PaymentSystem?
) : AssistedBookingEvent(
    analytics = true,
    parameters = buildMap {
        set(
            "payment_system",
            when (paymentSystem) {
                // This mapping is exhaustive over PaymentSystem and null, with no else branch. A
                // new constant must get a name here, matching the other payment events.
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
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "submit",
        component = "payment",
        screen = "3ds",
    )
)
