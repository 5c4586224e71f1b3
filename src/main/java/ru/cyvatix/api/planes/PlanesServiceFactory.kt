/*
 * Makes the PlanesService Retrofit client for a host given at runtime, decoding with Gson.
 */
package ru.cyvatix.api.planes

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL whose path doesn't end in a slash, so the host must end in one.
 */
object PlanesServiceFactory {

    /** [host] is the service's base URL, ending in a slash. */
    @JvmStatic
    fun getService(okHttpClient: OkHttpClient, host: String): PlanesService =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(host)
            .build()
            .create(PlanesService::class.java)
}
