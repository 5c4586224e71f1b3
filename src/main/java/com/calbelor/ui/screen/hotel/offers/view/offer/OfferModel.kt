package com.calbelor.ui.screen.hotel.offers.view.offer

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.view.option.OptionModel

/**
 * One offer as the hotel screen shows it: its gate, room and prices (per night or for the stay, as the profile
 * sets, and before taxes), options and the search it came from. An offer outlives its search by [ttl] ms; an
 * outdated offer's price is no longer sure, so tapping it carries its room, gate and ttl rather than booking.
 */
data class OfferModel(
    val id: Int,
    /** The gate's booking page of the offer. */
    val link: String?,
    val offerName: String,
    val gateName: String,
    val gateId: Int,
    val roomId: Int,
    val roomType: Proposal.RoomType?,
    val displayPrice: String,
    val displayTotalPrice: String,
    val displayPriceAnBeforeTaxes: String,
    val displayTotalPriceAnBeforeTaxes: String,
    val nightsCount: Int,
    val showTotalPriceAndPropertyRoomTypes: Boolean,
    val nameWithNumRooms: String,
    /** 1 when only one room is left at this price, else null. */
    val availableRooms: Int?,
    val options: List<OptionModel>,
    val discountViewModel: DiscountViewModel?,
    val offerType: OfferType,
    val searchTimestamp: Long,
    val adults: Int,
    val kidsCount: Int,
    val ttl: Long,
    val mealType: Proposal.MealType,
    val refundable: Boolean,
    val refunds: List<Proposal.Refund>,
    val isLayoutRtl: Boolean,
) {

    val isOutdated: Boolean
        get() = System.currentTimeMillis() - searchTimestamp >= ttl
}
