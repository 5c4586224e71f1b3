/*
 * Builds a MailingService with a plain Retrofit.Builder instead of BaseRetrofitBuilder, so the
 * client and converters are configured here.
 */
package ru.cyvatix.api.mailing

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object MailingServiceFactory {

    fun create(okHttpClient: OkHttpClient): MailingService {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://mobile-mailing.flights-app.example/api/")
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(MailingService::class.java)
    }
}
