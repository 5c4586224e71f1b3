package cyvatix.flights.booking.assisted.additionalbaggage.model

import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageItemModel.SegmentAdditionalBaggageItemModel
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.domain.model.BaggageType
import cyvatix.flights.booking.assisted.domain.model.Ssr

/** The chosen bag as the extra the booking server adds: its passenger, segment, kind and weight. */
fun SegmentAdditionalBaggageItemModel.ssr(): Ssr = Ssr(
    passengerIndex = passengerIndex,
    flightIndex = 0,
    segmentIndex = segmentIndex,
    code = if (info.type == BaggageType.CARRY_ON_BAGGAGE) SsrCode.HAND_BAGGAGE else SsrCode.BAGGAGE,
    value = info.allowance.value,
)
