/*
 * Builds the insurances screen's data from the offers and from what the order already holds. An
 * offer's row is checked when any booked insurance has the same id. The fare's total price is
 * carried over as is. Booked services and booked baggage are each summed into one price, or null
 * when there are none. The insurances total is left for InsurancesDataModel to compute from the
 * checked rows.
 */
package cyvatix.flights.booking.assisted.insurance.mapper

import cyvatix.flights.booking.assisted.additionalbaggage.model.AdditionalBaggageItemModel.SegmentAdditionalBaggageItemModel
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.AdditionalService
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.Insurance
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitData.Tariff
import cyvatix.flights.booking.assisted.insurance.model.InsuranceItemModel
import cyvatix.flights.booking.assisted.insurance.model.InsurancesDataModel
import cyvatix.flights.booking.assisted.insurance.model.sum
import cyvatix.flights.booking.assisted.util.totalPrice

/**
 * Sums take the first item's currency and add the values, for example services of 100 and 250 give
 * 350. An empty list gives null.
 */
object InsurancesDataModelMapper {

    /** The offered [insurances], each checked when it is among the [bookedInsurances] (by id). */
    fun InsurancesDataModel(
        insurances: List<Insurance>,
        bookedInsurances: List<Insurance>,
        bookedAdditionalServices: List<AdditionalService>,
        bookedAdditionalBaggage: List<SegmentAdditionalBaggageItemModel>,
        bookedFare: Tariff,
    ): InsurancesDataModel = InsurancesDataModel(
        insuranceItemModels = insurances.map { insurance ->
            InsuranceItemModel(
                insurance = InsuranceMapper.InsuranceModel(insurance),
                isChecked = bookedInsurances.any { it.id == insurance.id },
            )
        },
        totalTicketsPrice = bookedFare.totalPrice,
        totalAdditionalServicesPrice = bookedAdditionalServices.map(AdditionalService::price).sum(),
        totalAdditionalBaggagePrice = bookedAdditionalBaggage.map(SegmentAdditionalBaggageItemModel::price).sum(),
    )
}
