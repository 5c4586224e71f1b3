package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.GateReviews
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/** The open hotel's reviews by gate, from the hotels API: loaded at once, and again on each [reload]. */
class HotelReviewsRepository(
    private val hotelId: Int,
    private val calbelorApi: CalbelorApi,
) {

    private val reloads = BehaviorRelay.createDefault(Unit)

    /** Each load's reviews, or why it failed. */
    val reviews: Observable<Result<List<GateReviews>>>
        get() = reloads.switchMapSingle { calbelorApi.reviews(hotelId).map { Result.success(it) }.onErrorReturn { Result.failure(it) } }

    fun reload() = reloads.accept(Unit)
}
