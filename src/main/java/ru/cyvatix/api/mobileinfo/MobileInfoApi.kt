/*
 * Builds the Retrofit client of the mobile-info service, which gives the airline list and the FAQ
 * by category, decoded as JSON with kotlinx.serialization.
 */
package ru.cyvatix.api.mobileinfo

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvatix.common.network.BaseRetrofitBuilder
import io.reactivex.Single
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel
import ru.cyvatix.api.mobileinfo.model.FaqCategoryApiModel

object MobileInfoApi {

    /**
     * Retrofit needs the trailing slash for the relative paths to resolve under v1.
     */
    private const val BASE_URL = "https://mobile-info.flights-app.example/v1/"

    /**
     * Each call builds a new Retrofit and service. Because unknown keys are ignored, fields the
     * server adds don't fail decoding.
     */
    fun getService(okHttpClient: OkHttpClient): Service =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    /**
     * Both calls are Singles, so each subscription makes a new request.
     */
    interface Service {
        /** Every airline the service knows. */
        @GET("airlines_info")
        fun getAirlinesInfo(): Single<List<AirlineApiModel>>

        /** The FAQ in [locale]'s language, by category, for the installation with [token]. */
        @GET("faq")
        fun getFaq(@Query("locale") locale: String, @Query("token") token: String): Single<List<FaqCategoryApiModel>>
    }
}
