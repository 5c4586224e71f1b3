/*
 * Builds the Snowplow "confirmed"/"price_change" event, with analytics = true, sent when the user
 * accepts a changed price. It carries the new price, the difference, the currency and the step's
 * serial name.
 */
package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.statistics.param.BookingStep
import kotlinx.serialization.serializer

/**
 * No screen is passed to Snowplow here. price and priceDiff are stored as raw Doubles with no
 * rounding, and currency is sent as given.
 */
class PriceChangeConfirmedEvent(
    price: Double,
    priceDiff: Double,
    currency: String,
    step: BookingStep
) : AssistedBookingEvent(
    analytics = true,
    parameters = buildMap {
        set("price", price)
        set("price_diff", priceDiff)
        set("currency", currency)
        // The serial name of the step is sent, not the enum constant name
        set("step", serializer<BookingStep>().descriptor.getElementName(step.ordinal))
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "confirmed",
        component = "price_change",
    )
)
