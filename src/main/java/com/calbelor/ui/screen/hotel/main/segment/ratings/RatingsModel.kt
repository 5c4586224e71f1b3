package com.calbelor.ui.screen.hotel.main.segment.ratings

/** The hotel's ratings segment: [Loading] until the ratings come, [Empty] when there are none. */
sealed class RatingsModel {
    object Loading : RatingsModel()
    object Empty : RatingsModel()
}
