package cyvatix.flights.booking.assisted.statistics.event

import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.statistics.internal.model.AdditionalBaggageParams
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** The extra baggage the gate offers, sent as a JSON list (an empty offer sends "[]"). */
class BaggageAvailableEvent(
    baggages: List<AdditionalFeatures.AdditionalBaggage>,
) : AssistedBookingEvent(
    analytics = false,
    parameters = buildMap {
        set(
            "baggage",
            Json.encodeToString(
                baggages.map { baggage ->
                    AdditionalBaggageParams(
                        value = baggage.weight.value,
                        segmentIndex = baggage.segmentIndex,
                        passengerIndex = baggage.passengerIndex,
                        prices = baggage.prices.map { it.value },
                    )
                }
            )
        )
    },
    trackingSystem = TrackingSystemData.Snowplow(
        action = "available",
        component = "baggage",
    )
)
