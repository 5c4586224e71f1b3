package com.calbelor.sdk.model

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal

/**
 * A hotel of a search together with the offers found for it so far; the search's [badges] of the hotel, those its
 * card in the results shows ([searchCardBadges]) and its [hotelRank] among the results, when the search gives them.
 */
data class GodHotel(
    val hotel: Hotel,
    val offers: List<Proposal>,
    val roomsAvailability: RoomsAvailability,
    val badges: List<Hotel.Badge> = emptyList(),
    val searchCardBadges: List<Hotel.Badge> = emptyList(),
    val hotelRank: Int? = null,
) {

    /** The cheapest offer, or null when there is none. */
    val minPriceOffer: Proposal?
        get() = offers.minByOrNull { it.price }
}
