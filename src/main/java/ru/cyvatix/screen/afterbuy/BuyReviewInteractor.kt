package ru.cyvatix.screen.afterbuy

import io.reactivex.Completable
import ru.cyvatix.api.buyreview.BuyReviewApi
import ru.cyvatix.api.buyreview.entity.FeedbackReportParams

/** Sends the user's review of a purchase to the buy review service. */
class BuyReviewInteractor(private val service: BuyReviewApi.Service) {

    fun sendReview(rating: Int, comment: String): Completable =
        service.postUserReview(FeedbackReportParams(rating, comment))
}
