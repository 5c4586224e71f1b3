package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.api.model.GateReviews
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Review

/** The detailed reviews screen: what it opens with, what it shows, and what its rows ask. */
object DetailedReviewsModel {

    /**
     * The hotel's [rating] (of 100) from [reviewsCount] reviews, its reviews by gate, and the gate (and review, if any)
     * the screen opens at.
     */
    data class InitialData(
        val hotelName: String,
        val rating: Int,
        val reviewsCount: Int,
        val gates: List<GateReviews>,
        val gateId: Int,
        val review: Review?,
    )

    sealed class ScreenAction {
        /** Shows the reviews of another gate. */
        data class SelectGate(val gateId: Int) : ScreenAction()

        /** Shows a review's whole text, or shortens it again. */
        data class ToggleReview(val review: Review) : ScreenAction()

        /** Opens the gate's page of the hotel's reviews. */
        data class OpenGateReviews(val link: String) : ScreenAction()
    }

    /** The list's [items], and the position it shows first. */
    data class ViewModel(val items: List<Item>, val initialPosition: Int) {

        sealed class Item {
            data class Header(val hotelName: String, val rating: Int, val reviewsCount: Int, val gatesCount: Int) : Item()

            data class GateSelector(val gates: List<Proposal.Gate>, val selectedGateId: Int) : Item()

            /** The shown gate's average [score] (of 10) over its reviews here. */
            data class TrustedGate(val gateName: String, val score: Double, val reviewsCount: Int) : Item()

            data class ReviewItem(val review: Review, val expanded: Boolean) : Item()

            data class Footer(val gateName: String, val link: String) : Item()
        }
    }
}
