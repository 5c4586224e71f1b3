/*
 * Creates a WeekendsService whose base URL already includes the weekends segment. Its relative
 * paths therefore start below that segment.
 */
package ru.cyvatix.api.explore.weekends

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient

object WeekendsApi {
    private const val BASE_URL = "https://mobile-explore.flights-app.example/v1/android/flightsapp/weekends/"

    fun getService(okHttpClient: OkHttpClient): WeekendsService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(WeekendsService::class.java)
}
