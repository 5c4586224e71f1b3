package com.calbelor.ui.view.option

import com.calbelor.api.model.Proposal
import com.calbelor.core.R
import com.ixdelia.utils.resources.StringProvider

/** One option of an offer as its row shows it. */
data class OptionModel(val text: String)

/**
 * The offer's meal, free cancellation, way of payment and Wi-Fi, then its bed when [showBedType] or when
 * [otherOffers] name other beds, so that the bed tells this offer apart.
 */
fun Proposal.Options.toOptionModels(
    showBedType: Boolean,
    stringProvider: StringProvider,
    otherOffers: List<Proposal>,
): List<OptionModel> {
    val bed = bedType?.takeIf { showBedType || otherOffers.any { it.options.bedType != bedType } }?.let {
        when (it) {
            Proposal.BedType.DOUBLE -> R.string.hl_upsale_bed_type_double
            Proposal.BedType.TWIN -> R.string.hl_upsale_bed_type_twin
        }
    }
    return (labels() + listOfNotNull(bed)).map { OptionModel(stringProvider.getString(it)) }
}

/** How many labels the offer's row shows besides its bed; none without options. */
fun Proposal.Options?.labelsSize(): Int = this?.labels()?.size ?: 0

/** The labels of the offer's meal (when it has one), free cancellation, way of payment and Wi-Fi. */
private fun Proposal.Options.labels(): List<Int> = listOfNotNull(
    when (mealType) {
        Proposal.MealType.ALL_INCLUSIVE -> R.string.hl_hotel_room_option_all_inclusive
        Proposal.MealType.FULL_BOARD -> R.string.hl_hotel_room_option_full_board
        Proposal.MealType.HALF_BOARD -> R.string.hl_hotel_room_option_half_board
        Proposal.MealType.BREAKFAST -> R.string.hl_hotel_room_option_breakfast
        Proposal.MealType.NONE -> null
    },
    R.string.hl_hotel_room_option_refund.takeIf { refundable },
    R.string.hl_hotel_room_option_pay_now.takeIf { PAY_NOW in this },
    R.string.hl_hotel_room_option_pay_in_hotel.takeIf { PAY_AT_HOTEL in this },
    R.string.hl_hotel_room_option_wifi.takeIf { WIFI in this },
)

private const val PAY_NOW = "pay_now"
private const val PAY_AT_HOTEL = "pay_at_hotel"
private const val WIFI = "wifi"
