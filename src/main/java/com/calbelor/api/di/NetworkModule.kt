/*
 * Builds both hotels clients from DeveloperPreferences.hotelsHost. The base URL is read once at
 * construction, and the followHost interceptor rereads it on every request, so later changes move
 * scheme, host and port while the base URL's path stays as first read.
 */
package com.calbelor.api.di

import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.core.shortener.UrlShortener
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import io.reactivex.schedulers.Schedulers
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory

/**
 * The hotels server's clients, at the host the developer settings name (both follow a change of it at
 * once); [shortener] is the host app's.
 */
@Module
class NetworkModule(private val shortener: UrlShortener?) {

    @Provides
    @Singleton
    fun calbelorApi(developerPreferences: DeveloperPreferences): CalbelorApi =
        CalbelorApi.create(developerPreferences.hotelsHost.get()) { developerPreferences.hotelsHost.get() }

    /**
     * Unscoped, so this runs each time a shortener is asked for; with a null shortener the !!
     * throws NullPointerException at that moment.
     */
    @Provides
    fun urlShortener(): UrlShortener = shortener!!

    /**
     * Retrofit tries converter factories in the order added, so protobuf request bodies go to
     * ProtoConverterFactory and the JSON DTO answers fall through to the kotlinx converter.
     */
    @Provides
    @Singleton
    fun accountApi(developerPreferences: DeveloperPreferences): AccountApi = AccountApi(
        Retrofit.Builder()
            .baseUrl(developerPreferences.hotelsHost.get())
            .client(OkHttpClient.Builder().addInterceptor(CalbelorApi.followHost { developerPreferences.hotelsHost.get() }).build())
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    )
}
