package com.calbelor.ui.screen.hotel.main.segment.reviews

/** The hotel's reviews segment: [Empty] when there are none, [Error] when they failed to load. */
sealed class ReviewsModel {
    object Empty : ReviewsModel()
    object Error : ReviewsModel()

    /** The summary: the hotel's [rating] (of 100) from [reviewsCount] reviews. */
    data class Summary(val rating: Int, val reviewsCount: Int) : ReviewsModel()
}
