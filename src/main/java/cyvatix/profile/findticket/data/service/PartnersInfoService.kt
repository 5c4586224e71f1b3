/*
 * Declares the Retrofit endpoint for the partner list, with a factory that builds its
 * implementation.
 */
package cyvatix.profile.findticket.data.service

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvatix.profile.findticket.data.service.model.PartnersInfoResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET

/**
 * The sellers (partners) that the find-ticket guide knows, with their contacts and instructions.
 */
interface PartnersInfoService {

    /**
     * A single GET with no parameters returns the whole list; GatesRepositoryImpl calls it on
     * every lookup.
     */
    @GET("v1/find_ticket/partners")
    fun getPartnersInfo(): Single<PartnersInfoResponse>

    companion object {
        // Unlike the other two find-ticket services, the call adapter subscribes each call on the
        // IO scheduler, so callers need not choose a thread. Unknown JSON keys are ignored, and
        // without a client argument a new default OkHttpClient is used.
        fun create(hostUrl: String, okHttpClient: OkHttpClient = OkHttpClient()): PartnersInfoService = Retrofit.Builder()
            .baseUrl(hostUrl)
            .client(okHttpClient)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(PartnersInfoService::class.java)
    }
}
