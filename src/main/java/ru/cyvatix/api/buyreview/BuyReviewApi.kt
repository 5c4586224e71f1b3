/*
 * Builds a Retrofit client for the feedback API and exposes one call that posts a
 * FeedbackReportParams body. The Completable only reports success or an error. Each getService
 * call builds a new Retrofit instance.
 */
package ru.cyvatix.api.buyreview

import cyvatix.common.network.BaseRetrofitBuilder
import io.reactivex.Completable
import okhttp3.OkHttpClient
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.api.buyreview.entity.FeedbackReportParams

object BuyReviewApi {
    private const val BASE_URL = "https://www.flights-app.example/api/1/"

    fun getService(okHttpClient: OkHttpClient): Service =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    interface Service {
        @POST("feedback")
        fun postUserReview(@Body params: FeedbackReportParams): Completable
    }
}
