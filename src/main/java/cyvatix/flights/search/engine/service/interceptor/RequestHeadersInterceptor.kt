/*
 * Adds a fixed list of headers to every outgoing request before passing it on down the chain.
 */
package cyvatix.flights.search.engine.service.interceptor

import cyvatix.flights.search.engine.service.header.Header
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class RequestHeadersInterceptor(private val headers: List<Header>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().withHeaders(headers))
    }

    private fun Request.withHeaders(headers: List<Header>): Request = newBuilder().apply {
        headers.forEach { header ->
            addHeader(header.name, header.value)
        }
    }.build()
}
