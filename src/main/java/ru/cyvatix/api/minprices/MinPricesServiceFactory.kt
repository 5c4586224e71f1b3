/*
 * Builds a MinPricesService on the shared Retrofit builder and adds a Gson converter that uses a
 * custom date format.
 */
package ru.cyvatix.api.minprices

import cyvatix.common.network.BaseRetrofitBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

object MinPricesServiceFactory {
    private const val MIN_PRICES_BASE_URL = "https://min-prices.flights-app.example/v1/"

    @JvmStatic
    fun getService(okHttpClient: OkHttpClient): MinPricesService =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .baseUrl(MIN_PRICES_BASE_URL)
            .build()
            .create(MinPricesService::class.java)

    private fun createGson(): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd")
            .create()
}
