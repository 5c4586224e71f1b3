/*
 * Creates a VsepokaService for its own host under /api/. Nothing is cached here, so callers decide
 * whether to reuse the returned service.
 */
package ru.cyvatix.api.explore.vsepoka

import cyvatix.common.network.BaseRetrofitBuilder
import okhttp3.OkHttpClient

object VsepokaApi {
    private const val VSEPOKA_BASE_URL = "https://mobile-vsepoka.flights-app.example/api/"

    fun getService(okHttpClient: OkHttpClient): VsepokaService =
        BaseRetrofitBuilder.create(okHttpClient)
            .baseUrl(VSEPOKA_BASE_URL)
            .build()
            .create(VsepokaService::class.java)
}
