/*
 * Converts between the domain Insurance and the screen's InsuranceModel, copying fields one to
 * one. Going to the model adds a drawable chosen by insurance type. Going back drops that drawable
 * and sets the code to INSURANCE.
 */
package cyvatix.flights.booking.assisted.insurance.mapper

import androidx.annotation.DrawableRes
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.Insurance
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.InsuranceType
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures.SsrCode
import cyvatix.flights.booking.assisted.insurance.model.InsuranceModel

/** Between the offered insurance and its row on the insurances screen. */
object InsuranceMapper {

    /**
     * The function is named like the type, so call sites read like a constructor. The body calls
     * the real data class constructor with named arguments.
     */
    fun InsuranceModel(insurance: Insurance): InsuranceModel = InsuranceModel(
        id = insurance.id,
        type = insurance.type,
        category = insurance.category,
        iconType = insurance.iconType,
        icon = icon(insurance.type),
        infoLink = insurance.infoLink,
        details = insurance.details,
        price = insurance.price,
        incompatibleInsuranceIds = insurance.incompatibleInsuranceIds,
        notInsurance = insurance.isNotInsurance,
    )

    /**
     * The code is always INSURANCE, so the domain object sent to statistics carries that code
     * whatever the offer was built with.
     */
    fun Insurance(model: InsuranceModel): Insurance = Insurance(
        code = SsrCode.INSURANCE,
        id = model.id,
        type = model.type,
        infoLink = model.infoLink,
        details = model.details,
        price = model.price,
        category = model.category,
        iconType = model.iconType,
        isNotInsurance = model.isNotInsurance(),
        incompatibleInsuranceIds = model.incompatibleInsuranceIds,
    )

    @DrawableRes
    private fun icon(type: InsuranceType): Int = when (type) {
        InsuranceType.ACCIDENT -> R.drawable.ic_assisted_booking_insurance_accident_24dp
        InsuranceType.BAGGAGE -> R.drawable.ic_assisted_booking_insurance_baggage_24dp
        InsuranceType.CANCELLATION -> R.drawable.ic_assisted_booking_insurance_cancellation_24dp
    }
}
