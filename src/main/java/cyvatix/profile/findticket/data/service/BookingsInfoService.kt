/*
 * Declares the Retrofit bookings endpoint and a companion factory that builds its implementation.
 */
package cyvatix.profile.findticket.data.service

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import cyvatix.profile.findticket.data.service.model.BookingsInfoResponse
import io.reactivex.Single
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The bookings this device's token made with one seller, for the find-ticket guide.
 */
interface BookingsInfoService {

    /**
     * Sends the first argument as the gate_id query parameter and the token as token.
     */
    @GET("v1/find_ticket/bookings")
    fun getBookingsInfo(@Query("gate_id") userId: Long, @Query("token") token: String): Single<BookingsInfoResponse>

    companion object {
        // Builds Retrofit on hostUrl with the given client, kotlinx.serialization JSON that skips
        // unknown response keys, and RxJava2 calls that run on the subscribing thread. Without a
        // client argument it uses a new default OkHttpClient, and hostUrl must end with "/" for
        // Retrofit to accept it.
        fun create(hostUrl: String, okHttpClient: OkHttpClient = OkHttpClient()): BookingsInfoService = Retrofit.Builder()
            .baseUrl(hostUrl)
            .client(okHttpClient)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BookingsInfoService::class.java)
    }
}
