package ru.cyvatix.api

import com.google.gson.annotations.SerializedName
import cyvatix.common.network.BaseRetrofitBuilder
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Whether the app may be used where the device is (its locale's country), as the app-access
 * service answers; the app restriction flow (FeatureFlag.APP_RESTRICTION_FLOW) closes the app's
 * screens when it is restricted.
 */
class AppAccessRepository(okHttpClient: OkHttpClient) {

    private val service = BaseRetrofitBuilder.create(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(BASE_URL)
        .build()
        .create(Service::class.java)

    /** true when the app's access is restricted. */
    fun observe(): Observable<Boolean> =
        service.getAppAccess(Locale.getDefault().country).map { it.restricted }.toObservable()

    interface Service {
        @GET("app_access")
        fun getAppAccess(@Query("country") country: String): Single<AppAccessResponse>
    }

    class AppAccessResponse(@SerializedName("restricted") val restricted: Boolean)

    private companion object {
        const val BASE_URL = "https://app-access.flights-app.example/v1/"
    }
}
