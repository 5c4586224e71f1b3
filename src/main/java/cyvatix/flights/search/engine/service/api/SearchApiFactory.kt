/*
 * Builds the SearchApi client from a SearchServiceConfig. The config supplies the base URL,
 * timeouts, DNS, static headers and an optional logger, which all go into one OkHttpClient behind
 * a Retrofit instance. Each create call builds a fresh Retrofit and client, and no state is shared
 * between calls. Responses are decoded from JSON, and calls return RxJava 2 types.
 */
package cyvatix.flights.search.engine.service.api

import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import cyvatix.flights.search.engine.service.header.ClientTypeHeader
import cyvatix.flights.search.engine.service.header.ContentTypeHeader
import cyvatix.flights.search.engine.service.header.RefererHeader
import cyvatix.flights.search.engine.service.header.StaticHeader
import cyvatix.flights.search.engine.service.interceptor.ConnectionErrorInterceptor
import cyvatix.flights.search.engine.service.interceptor.RequestHeadersInterceptor
import cyvatix.flights.search.engine.service.mapper.toOkHttpDns
import cyvatix.flights.search.engine.service.mapper.toOkHttpDuration
import cyvatix.flights.search.engine.service.mapper.toOkHttpLevel
import cyvatix.flights.search.engine.service.mapper.toOkHttpLogger
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.reactivex.schedulers.Schedulers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

internal object SearchApiFactory {

    /**
     * Retrofit generates the SearchApi implementation from the interface, and every request it
     * makes goes through the client built below.
     */
    fun create(config: SearchServiceConfig): SearchApi =
        createRetrofit(config).create(SearchApi::class.java)

    private fun createRetrofit(config: SearchServiceConfig) = Retrofit.Builder()
        .baseUrl(config.hostUrl)
        .client(createHttpClient(config))
        .addConverterFactory(createConverterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()

    /**
     * Interceptors run in the order they are added. Headers are attached first, so the logger sees
     * them. ConnectionErrorInterceptor wraps everything after it, so IOExceptions from logging or
     * the network arrive as ConnectionException.
     */
    private fun createHttpClient(config: SearchServiceConfig) = OkHttpClient.Builder()
        .readTimeout(config.readTimeout.toOkHttpDuration())
        .connectTimeout(config.connectTimeout.toOkHttpDuration())
        .dns(config.dns.toOkHttpDns())
        .addHeadersInterceptor(config)
        .addInterceptor(ConnectionErrorInterceptor())
        .addLoggingInterceptor(config)
        .build()

    private fun OkHttpClient.Builder.addHeadersInterceptor(config: SearchServiceConfig) = apply {
        addInterceptor(RequestHeadersInterceptor(createHeaders(config)))
    }

    private fun OkHttpClient.Builder.addLoggingInterceptor(config: SearchServiceConfig) = apply {
        // When no logger is configured, no logging interceptor is added.
        config.logger?.let { logger ->
            addInterceptor(
                HttpLoggingInterceptor(logger.toOkHttpLogger()).setLevel(logger.level.toOkHttpLevel())
            )
        }
    }

    /**
     * ignoreUnknownKeys lets a response carry fields the DTOs lack without failing to decode.
     */
    private fun createConverterFactory(): Converter.Factory = Json { ignoreUnknownKeys = true }
        .asConverterFactory("application/json".toMediaType())

    private fun createHeaders(config: SearchServiceConfig): List<StaticHeader> = listOf(
        ContentTypeHeader("application/json"),
        ClientTypeHeader(config.clientType),
        RefererHeader(config.referrer),
    )
}
