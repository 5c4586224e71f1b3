package cyvatix.flights.booking.assisted.insurance.model

import androidx.annotation.DrawableRes
import cyvatix.flights.booking.assisted.domain.model.AdditionalFeatures
import cyvatix.flights.booking.assisted.domain.model.Price

/**
 * An insurance offered on the insurances screen, shown with [icon]; [infoLink] is null when the
 * insurer gives no page. Checking it unchecks those in [incompatibleInsuranceIds].
 */
data class InsuranceModel(
    val id: String,
    val type: AdditionalFeatures.InsuranceType,
    val category: AdditionalFeatures.AdditionalFeatureCategory,
    val iconType: String?,
    @DrawableRes val icon: Int,
    val infoLink: String?,
    val details: List<AdditionalFeatures.InsuranceDetails>,
    val price: Price,
    val incompatibleInsuranceIds: List<String>,
    private val notInsurance: Boolean,
) {
    /** True for an offer that is not an insurance policy (its link explains how it works). */
    fun isNotInsurance(): Boolean = notInsurance
}
