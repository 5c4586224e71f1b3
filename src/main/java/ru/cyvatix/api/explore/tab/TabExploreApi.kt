/*
 * Creates a TabExploreService for the explore root URL, which WeekendsApi extends with a weekends
 * segment. Each call builds a separate Retrofit instance.
 */
package ru.cyvatix.api.explore.tab

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient

object TabExploreApi {
    private const val BASE_URL = "https://mobile-explore.flights-app.example/v1/android/flightsapp/"

    fun getService(okHttpClient: OkHttpClient): TabExploreService {
        return BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(TabExploreService::class.java)
    }
}
