package ru.cyvatix.api.profile

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory

object ProfileServiceFactory {

    /** [host] is the account service's base URL, ending in a slash. */
    @JvmStatic
    fun getService(okHttpClient: OkHttpClient, host: String): ProfileService =
        BaseRetrofitBuilder.create(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(host)
            .build()
            .create(ProfileService::class.java)
}
