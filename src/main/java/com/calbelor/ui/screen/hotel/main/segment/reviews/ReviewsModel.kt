package com.calbelor.ui.screen.hotel.main.segment.reviews

/** The hotel's reviews segment: [Empty] when there are none, [Error] when they failed to load. */
sealed class ReviewsModel {
    object Empty : ReviewsModel()
    object Error : ReviewsModel()
}
