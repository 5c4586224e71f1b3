package cyvatix.flights.booking.assisted.additionalbaggage.model

import cyvatix.flights.booking.assisted.domain.model.Price

sealed class AdditionalBaggageItemModel {

    /** A bag chosen for passenger [passengerIndex] on segment [segmentIndex], costing [price]. */
    data class SegmentAdditionalBaggageItemModel(
        val segmentIndex: Int,
        val passengerIndex: Int,
        val info: AdditionalBaggageInfoModel,
        val price: Price,
    ) : AdditionalBaggageItemModel()
}
