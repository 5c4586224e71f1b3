package com.calbelor.api.model

import com.calbelor.api.service.SearchResultsResponse

/**
 * One offer of a room: the [gate] (booking agency) that sells it, its [price] for the whole stay
 * and its [options] (meal, room amenities, payment terms and the gate's booking page).
 */
data class Proposal(
    val roomId: Int,
    val roomName: String,
    val gate: Gate,
    val price: Double,
    val options: Options = Options(),
    /** The stay's price before taxes; 0 when the gate doesn't name it. */
    val priceBeforeTax: Double = 0.0,
    /** The room's type, whose photos the hotel may have; null when the gate names none. */
    val roomType: RoomType? = null,
    /** The gate's free cancellation deadlines. */
    val refunds: List<Refund> = emptyList(),
    /** What the offer cost before its discount; null without one. */
    val discount: Discount? = null,
    /** The taxes in the price, and those paid apart ([Tax.excluded]). */
    val taxes: List<Tax> = emptyList(),
    /** The stay's price in US dollars; 0 until the search converts it. */
    val priceInUsd: Double = 0.0,
    /** How the price stands out (a private or mobile price); null when it doesn't. */
    val highlight: SearchResultsResponse.Highlight? = null,
) {

    /** [rank] orders the meals from the most included up to none. */
    enum class MealType(val rank: Int) { ALL_INCLUSIVE(0), FULL_BOARD(1), HALF_BOARD(2), BREAKFAST(3), NONE(4) }

    enum class BedType(val option: String) { DOUBLE("double_bed"), TWIN("twin_beds") }

    data class Gate(
        val id: Int,
        val name: String,
    )

    /**
     * The offer's [mealType], and its room amenities and payment terms by the names the server gives them
     * ([names]: refundable, pay_now, pay_at_hotel, double_bed…); [available] rooms left, when the gate tells;
     * the [rooms] it books for the guests; [hotelWebsite] the gate's booking page of the offer.
     */
    data class Options(
        val mealType: MealType = MealType.NONE,
        val names: Set<String> = emptySet(),
        val available: Int? = null,
        val rooms: Int = 1,
        val hotelWebsite: String? = null,
    ) {

        val bedType: BedType?
            get() = BedType.values().firstOrNull { it.option in names }

        val refundable: Boolean
            get() = REFUNDABLE in names

        val payNow: Boolean
            get() = "pay_now" in names

        val payLater: Boolean
            get() = "pay_at_hotel" in names

        val cardNotRequired: Boolean
            get() = "card_not_required" in names

        val smoking: Boolean
            get() = "smoking_allowed" in names

        /** Private or shared, or null when the gate doesn't tell. */
        val privateBathroom: Boolean?
            get() = if ("private_bathroom" in names) true else if ("shared_bathroom" in names) false else null

        /** The room's view ("view", "sea_view"…), or empty without one. */
        val view: String
            get() = names.firstOrNull { it.endsWith("view") }.orEmpty()

        operator fun contains(option: String): Boolean = option in names

        private companion object {
            const val REFUNDABLE = "refundable"
        }
    }

    data class RoomType(val id: Int, val name: String)

    /** Cancelling is free [before] this time (in seconds). */
    data class Refund(val before: Long)

    data class Discount(val changePercentage: Int, val oldPrice: Double)

    data class Tax(val description: String, val amount: Double, val currency: String, val excluded: Boolean)
}
