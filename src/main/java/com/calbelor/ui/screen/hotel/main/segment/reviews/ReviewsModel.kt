package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.api.model.GateReviews
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.Review

/** The hotel's reviews segment: [Empty] when there are none, [Error] when they failed to load. */
sealed class ReviewsModel {
    object Empty : ReviewsModel()
    object Error : ReviewsModel()

    /** The summary: the hotel's [rating] (of 100) from [reviewsCount] reviews, and its reviews by gate, once loaded. */
    data class Summary(val rating: Int, val reviewsCount: Int, val gates: List<GateReviews>) : ReviewsModel() {

        /** The newest few reviews of all gates, with their gate. */
        val latest: List<Pair<Proposal.Gate, Review>>
            get() = gates.flatMap { gate -> gate.reviews.map { gate.gate to it } }.sortedByDescending { it.second.date }.take(LATEST)
    }

    private companion object {
        const val LATEST = 3
    }
}
