package com.calbelor.sdk.kotlin

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType

/*
 * The upsale of a hotel's cheapest offer: the cheapest offer of the same bed with a better meal or free cancellation,
 * the cheapest of another bed with the same meal and cancellation (for two adults or more, who may share one bed or
 * not), and the cheapest that has both.
 */

/** The cheapest offer with this offer's bed that adds a better meal or free cancellation and loses neither. */
fun GodHotel.upsaleOfferWithBetterMealOrRefundable(): Proposal? {
    val cheapest = minPriceOffer ?: return null
    return offers.filter { offer ->
        offer.hasSameBed(cheapest) &&
            offer.options.mealType.rank <= cheapest.options.mealType.rank &&
            (offer.options.refundable || !cheapest.options.refundable) &&
            !offer.hasSameUpsaleParams(cheapest)
    }.minByOrNull { it.price }
}

/** The cheapest offer of another bed with the cheapest offer's meal and cancellation; none for a single adult. */
fun GodHotel.upsaleOfferWithAnotherBed(adults: Int): Proposal? {
    val cheapest = minPriceOffer ?: return null
    return offers.filter { cheapest.hasBedUpsale(it, adults) && it.hasSameUpsaleParams(cheapest) }.minByOrNull { it.price }
}

/** The cheapest offer with [betterBed]'s bed and [betterMeal]'s meal and cancellation. */
fun GodHotel.upsaleOfferWithBetterOptions(betterMeal: Proposal, betterBed: Proposal): Proposal? =
    offers.filter { it.hasSameBed(betterBed) && it.hasSameUpsaleParams(betterMeal) }.minByOrNull { it.price }

fun Proposal.hasSameUpsaleParams(other: Proposal): Boolean =
    options.mealType == other.options.mealType && options.refundable == other.options.refundable

fun Proposal.hasSameBed(other: Proposal): Boolean = options.bedType == other.options.bedType

/** Whether [other] cancels for free where this offer doesn't. */
fun Proposal.hasRefundableUpsale(other: Proposal): Boolean = !options.refundable && other.options.refundable

/** The meal that [other] adds to this offer's; NONE when it adds none. */
fun Proposal.upsaleMeal(other: Proposal): Proposal.MealType =
    if (other.options.mealType.rank < options.mealType.rank) other.options.mealType else Proposal.MealType.NONE

/** Whether [other] names a bed other than this offer's, which matters to two adults or more. */
fun Proposal.hasBedUpsale(other: Proposal, adults: Int): Boolean =
    adults > 1 && other.options.bedType != null && !hasSameBed(other)

/** The photos of the [offer]'s room type; none when the offer names no type or the hotel has none of it. */
fun Hotel.roomPhotoIds(offer: Proposal): List<Long> = offer.roomType?.let { photoIdsByRoomType[it.id] }.orEmpty()

fun Proposal.determineOfferType(): OfferType = if (discount != null) OfferType.DISCOUNT else OfferType.REGULAR

/** A discount that lowers the price below what the offer cost before it. */
fun Proposal.hasValidDiscount(): Boolean = discount?.let { it.oldPrice > price } == true

/** A price that stands out: the gate's private price, or one for mobile apps. */
fun Proposal.hasSpecialOffer(): Boolean = highlight != null
