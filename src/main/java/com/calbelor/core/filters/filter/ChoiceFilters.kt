package com.calbelor.core.filters.filter

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterWithoutParams

/** Hotels of [numStars] stars. */
class StarRatingFilter(val numStars: Int) : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean = item.hotel.stars == numStars
}

/** Offers that include [meal]. */
class MealFilter(val meal: Proposal.MealType) : FilterWithoutParams<GodHotel>(), OfferFilter {

    override fun passesOffer(offer: Proposal): Boolean = offer.options.mealType == meal

    override fun passes(item: GodHotel): Boolean = item.offers.any(::passesOffer)
}

/** Offers sold by [gate]. */
class AgencyFilter(val gate: Proposal.Gate) : FilterWithoutParams<GodHotel>(), OfferFilter {

    override fun passesOffer(offer: Proposal): Boolean = offer.gate.id == gate.id

    override fun passes(item: GodHotel): Boolean = item.offers.any(::passesOffer)
}

/** Hotels in [district]. */
class DistrictFilter(val district: String) : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean = item.hotel.district == district
}

/** Hotels of the [chain]. */
class ChainFilter(val chain: String) : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean = item.hotel.chain == chain
}

/** Hotels whose name holds [query], in any case; on while the query has text. */
class HotelNameFilter : Filter<GodHotel>() {

    var query: String = ""
        set(value) {
            field = value
            notifyChanged()
        }

    override val isEnabled: Boolean
        get() = query.isNotBlank()

    override fun passes(item: GodHotel): Boolean = item.hotel.name.contains(query.trim(), ignoreCase = true)
}

/** Hotels with the [vibe]. */
class VibeFilter(val vibe: Hotel.Vibe) : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean = vibe in item.hotel.vibes
}

/** Hides the beds in dormitories: enabled, it drops the offers of dormitory rooms. */
class NotDormitoryFilter : FilterWithoutParams<GodHotel>(), OfferFilter {

    override fun passesOffer(offer: Proposal): Boolean = DORMITORY !in offer.options

    override fun passes(item: GodHotel): Boolean = item.offers.any(::passesOffer)

    private companion object {
        const val DORMITORY = "dormitory"
    }
}

/** Hides the hotels with no room left for the search (sold out or too small). */
class NotSoldOutFilter : FilterWithoutParams<GodHotel>() {

    override fun passes(item: GodHotel): Boolean =
        item.roomsAvailability != RoomsAvailability.SOLD_OUT && item.roomsAvailability != RoomsAvailability.NO_ROOMS
}
