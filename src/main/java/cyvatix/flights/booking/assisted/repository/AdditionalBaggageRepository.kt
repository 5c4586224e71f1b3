/*
 * Holds the extra bags chosen for one booking as a single list that is read and replaced whole,
 * with no merging.
 */
package cyvatix.flights.booking.assisted.repository

import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageItemModel.SegmentAdditionalBaggageItemModel

/** The extra bags chosen for one booking; none at first. */
class AdditionalBaggageRepository {

    @Volatile
    private var additionalBaggage: List<SegmentAdditionalBaggageItemModel> = emptyList()

    fun getAdditionalBaggage(): List<SegmentAdditionalBaggageItemModel> = additionalBaggage

    fun setAdditionalBaggage(additionalBaggage: List<SegmentAdditionalBaggageItemModel>) {
        this.additionalBaggage = additionalBaggage
    }
}
