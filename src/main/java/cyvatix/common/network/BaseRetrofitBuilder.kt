package cyvatix.common.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The Retrofit builder that the API factories share; each sets its own base URL (and converter).
 * Their services answer with RxJava 2 types.
 */
object BaseRetrofitBuilder {
    @JvmStatic
    fun create(okHttpClient: OkHttpClient): Retrofit.Builder =
        Retrofit.Builder()
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
}
