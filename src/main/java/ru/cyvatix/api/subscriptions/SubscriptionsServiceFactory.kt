/*
 * Builds the subscriptions service client over the given OkHttp client, with Gson reading and
 * writing the bodies.
 */
package ru.cyvatix.api.subscriptions

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

object SubscriptionsServiceFactory {
    /**
     * It ends in a slash, which Retrofit needs to resolve the service's relative paths.
     */
    private const val SUBSCRIPTIONS_BASE_URL = "https://subscriptions.flights-app.example/v1/"

    @JvmStatic
    fun getService(okHttpClient: OkHttpClient): SubscriptionsService =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(SUBSCRIPTIONS_BASE_URL)
            .build()
            .create(SubscriptionsService::class.java)
}
