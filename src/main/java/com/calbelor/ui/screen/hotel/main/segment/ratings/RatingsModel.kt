package com.calbelor.ui.screen.hotel.main.segment.ratings

/**
 * The hotel's ratings segment: [Loading] until the ratings come, [Empty] when there are none, else its [Rating] (of
 * 100) and how many reviews it rests on.
 */
sealed class RatingsModel {
    object Loading : RatingsModel()
    object Empty : RatingsModel()
    data class Rating(val rating: Int, val reviewsCount: Int) : RatingsModel()
}
