/*
 * Declares the Retrofit endpoint that posts support appeals, with a factory for which the caller
 * must supply the OkHttpClient.
 */
package cyvatix.profile.findticket.data.service

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvatix.profile.findticket.data.service.model.AppealRequest
import cyvatix.profile.findticket.data.service.model.AppealResponse
import io.reactivex.Single
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The support tickets ("usercom") that the find-ticket guide sends when it can't help.
 */
interface ContactSupportService {

    /**
     * The factory's converter serialises the body as JSON, with userId under user_id; the response
     * carries the id of the new ticket.
     */
    @POST("v1/find_ticket/appeals")
    fun createTicket(@Body request: AppealRequest): Single<AppealResponse>

    companion object {
        // Set up like the bookings service but with no default client. Calls run on the
        // subscribing thread, which is why ContactSupportRepositoryImpl subscribes them on the IO
        // scheduler.
        fun create(hostUrl: String, okHttpClient: OkHttpClient): ContactSupportService = Retrofit.Builder()
            .baseUrl(hostUrl)
            .client(okHttpClient)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ContactSupportService::class.java)
    }
}
