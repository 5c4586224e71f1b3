/*
 * Creates a PromoService bound to the promos base URL. Retrofit appends the relative paths
 * declared on PromoService after the URL's trailing slash.
 */
package ru.cyvatix.api.explore.promo

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient

object PromoApi {
    private const val BASE_URL = "https://mobile-explore.flights-app.example/promos/v1/android/flightsapp/"

    fun getService(okHttpClient: OkHttpClient): PromoService {
        return BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(PromoService::class.java)
    }
}
