package com.calbelor.sdk.model

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal

/** A hotel of a search together with the offers found for it so far. */
data class GodHotel(
    val hotel: Hotel,
    val offers: List<Proposal>,
    val roomsAvailability: RoomsAvailability,
) {

    /** The cheapest offer, or null when there is none. */
    val minPriceOffer: Proposal?
        get() = offers.minByOrNull { it.price }
}
