package cyvatix.common.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The Retrofit builder that the API factories share; each sets its own base URL.
 */
object BaseRetrofitBuilder {
    @JvmStatic
    fun create(okHttpClient: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .client(okHttpClient)
}
