/*
 * Builds a HistoryService whose base URL path depends on the application segment that the caller
 * passes in.
 */
package ru.cyvatix.api.history

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object HistoryServiceFactory {

    fun create(applicationPath: String, okHttpClient: OkHttpClient): HistoryService {
        val retrofit: Retrofit = BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl("https://mobile-personal-account.flights-app.example/api/v1/android/$applicationPath/")
            .build()
        return retrofit.create(HistoryService::class.java)
    }
}
