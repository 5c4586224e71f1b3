package com.calbelor.ui.screen.hotel.main

import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Review
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel

/** What the hotel screen's own views ask of it, beside the best offer's actions. */
sealed class HotelScreenAction {

    object Share : HotelScreenAction()

    data class CopyAddress(val address: String) : HotelScreenAction()

    /** Loads the segments again after an error. */
    object Retry : HotelScreenAction()

    /** Adds the hotel to the favorites, or asks whether to drop it from them. */
    object SwitchFavorite : HotelScreenAction()

    /** Drops the hotel from the favorites, once the user has confirmed it. */
    object RemoveFavorite : HotelScreenAction()

    /** Opens a suggested hotel's screen. */
    data class OpenHotel(val hotel: GodHotel) : HotelScreenAction()

    /** Opens the detailed reviews of the summary's hotel at a [gate] (the first when null) and [review], if any. */
    data class OpenReviews(val summary: ReviewsModel.Summary, val gate: Proposal.Gate?, val review: Review?) : HotelScreenAction()
}
