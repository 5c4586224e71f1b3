/*
 * Creates an EurotoursService whose relative request paths resolve against the eurotrip base URL.
 * Every call builds a fresh Retrofit instance over the passed client.
 */
package ru.cyvatix.api.explore.eurotours

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient

object EurotoursApi {
    private const val BASE_URL = "https://mobile-eurotrip.flights-app.example/api/v1/android/flightsapp/"

    fun getService(okHttpClient: OkHttpClient): EurotoursService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(EurotoursService::class.java)
}
