/*
 * Builds the Snowplow "submit"/"payment"/"page" event for a payment page submission, with
 * analytics = true. It carries the payment system name and the selected SSRs. Each Ssr is
 * converted with SsrParamsMapper::SsrParams, and the whole list is encoded into a single JSON
 * string value.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.domain.model.Ssr
import cyvatix.flights.booking.assisted.statistics.internal.mapper.SsrParamsMapper
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * An empty selectedSsr list is still sent, encoded as "[]". A null payment system is stored as a
 * null value under "payment_system".
 */
class PaymentPageSubmitEvent(
    paymentSystem: PaymentSystem?,
    selectedSsr: List<Ssr>
) : AssistedBookingEvent(
    analytics = true,
    parameters = buildMap {
        set(
            "payment_system",
            when (paymentSystem) {
                // This mapping must cover every PaymentSystem constant and null, because the when
                // is an expression with no else. Keep its strings identical to the other payment
                // events so that values match across them.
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
        // Selected SSRs are sent as a JSON string
        set("selected_ssr", Json.encodeToString(selectedSsr.map(SsrParamsMapper::SsrParams)))
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "submit",
        component = "payment",
        screen = "page",
    )
)
