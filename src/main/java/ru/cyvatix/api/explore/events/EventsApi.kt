/*
 * Creates an EventsService bound to the events base URL. The URL ends with a slash because
 * Retrofit rejects base URLs without one.
 */
package ru.cyvatix.api.explore.events

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient

object EventsApi {
    private const val BASE_URL = "https://mobile-explore.flights-app.example/events/v1/android/flightsapp/"

    fun getService(okHttpClient: OkHttpClient): EventsService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(BASE_URL)
            .build()
            .create(EventsService::class.java)
}
