/*
 * Converts the engine's config types into their OkHttp counterparts. The resolver and logger
 * become adapters that forward to the originals, while durations and log levels are converted
 * value by value.
 */
package cyvatix.flights.search.engine.service.mapper

import cyvatix.flights.search.engine.service.config.Dns
import cyvatix.flights.search.engine.service.config.SearchServiceConfig
import okhttp3.logging.HttpLoggingInterceptor
import org.threeten.bp.Duration
import java.util.concurrent.TimeUnit

internal fun Dns.toOkHttpDns(): okhttp3.Dns = object : okhttp3.Dns {
    override fun lookup(hostname: String) = this@toOkHttpDns.lookup(hostname)
}

/**
 * Converts from the threetenbp Duration to java.time through nanoseconds; for example,
 * Duration.ofMinutes(3) becomes 180,000,000,000 nanos. toNanos throws ArithmeticException on
 * overflow.
 */
internal fun Duration.toOkHttpDuration(): java.time.Duration = java.time.Duration.ofNanos(toNanos())

internal fun SearchServiceConfig.Level.toOkHttpLevel(): HttpLoggingInterceptor.Level = when (this) {
    SearchServiceConfig.Level.NONE -> HttpLoggingInterceptor.Level.NONE
    SearchServiceConfig.Level.BASIC -> HttpLoggingInterceptor.Level.BASIC
    SearchServiceConfig.Level.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
    SearchServiceConfig.Level.BODY -> HttpLoggingInterceptor.Level.BODY
}

internal fun SearchServiceConfig.Logger.toOkHttpLogger(): HttpLoggingInterceptor.Logger =
    HttpLoggingInterceptor.Logger { message -> log(message) }
