package ru.cyvatix.api.mobileinfo

import cyvatix.common.network.BaseRetrofitBuilder
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel

object MobileInfoApi {

    private const val BASE_URL = "https://mobile-info.flights-app.example/v1/"

    fun getService(okHttpClient: OkHttpClient): Service =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BASE_URL)
            .build()
            .create(Service::class.java)

    interface Service {
        /** Every airline the service knows. */
        @GET("airlines_info")
        fun getAirlinesInfo(): Single<List<AirlineApiModel>>
    }
}
