/*
 * Rewrites outgoing OkHttp requests so that matching URLs are sent to a mock host. When
 * MockHostParams.shouldMockHost is set, MockUrlFinder looks up the request URL in
 * MockHostParams.hostsMap. On a match, host and port come from the "host:port" value and the
 * scheme is forced to http; otherwise the request passes through unchanged.
 */
package ru.cyvatix.networkmock

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that replaces host for urls based on MockHostParams
 */
class MockHostInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The flag is read on every request, so changing it affects the next call without
        // rebuilding the client.
        val request = if (MockHostParams.shouldMockHost) {
            chain.request().mockUrlIfNecessary()
        } else {
            chain.request()
        }
        return chain.proceed(request)
    }

    fun Request.mockUrlIfNecessary(): Request {
        val matchedMockHost = MockUrlFinder.findMockedUrl(url, MockHostParams.hostsMap)
        return if (matchedMockHost == null) {
            this
        } else {
            val modifiedUrl = url.mockHost(matchedMockHost)
            this.newBuilder()
                .url(modifiedUrl)
                .build()
        }
    }

    fun HttpUrl.mockHost(matchedMockHost: String): HttpUrl {
        // For "localhost:8082" this gives host "localhost" and port 8082; a value without a colon
        // or with a non-numeric port throws here.
        val (host, port) = matchedMockHost.split(":")
        return this.newBuilder()
            .host(host)
            .port(port.toInt())
            .scheme("http")
            .build()
    }

}
