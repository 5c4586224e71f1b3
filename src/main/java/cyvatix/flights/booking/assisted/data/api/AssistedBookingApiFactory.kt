/*
 * Builds the Retrofit client for AssistedBookingApi, with kotlinx JSON and an RxJava 2 call
 * adapter.
 */
package cyvatix.flights.booking.assisted.data.api

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Builds the booking server's client for the host [hostUrl] (ending with "/"). */
object AssistedBookingApiFactory {

    /**
     * Keys the DTOs do not declare are skipped, while unknown enum values still fail decoding. The
     * calls are subscribed on the io scheduler. The default argument builds a new OkHttpClient on
     * each call.
     */
    fun create(hostUrl: String, client: OkHttpClient = OkHttpClient()): AssistedBookingApi =
        Retrofit.Builder()
            .baseUrl(hostUrl)
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(AssistedBookingApi::class.java)
}
