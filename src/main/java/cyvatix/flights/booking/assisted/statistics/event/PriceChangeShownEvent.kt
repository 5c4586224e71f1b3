/*
 * Builds the Snowplow "shown"/"price_change" event, with analytics = false. It carries the same
 * price, difference, currency and step parameters as the confirmed event.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.statistics.param.BookingStep
import kotlinx.serialization.serializer

/**
 * The parameter keys match PriceChangeConfirmedEvent. No screen is set, and price values are
 * stored as raw Doubles.
 */
class PriceChangeShownEvent(
    price: Double,
    priceDiff: Double,
    currency: String,
    step: BookingStep
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set("price", price)
        set("price_diff", priceDiff)
        set("currency", currency)
        // The serial name of the step is sent, not the enum constant name
        set("step", serializer<BookingStep>().descriptor.getElementName(step.ordinal))
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "shown",
        component = "price_change",
    )
)
