/*
 * Wraps each call so that transport failures reach callers as ConnectionException carrying request
 * metadata. It also treats 525 and 526 responses as SSL failures.
 */
package cyvatix.flights.search.engine.service.interceptor

import cyvatix.flights.search.engine.service.exception.ConnectionException
import cyvatix.flights.search.engine.service.util.createRequestMeta
import java.io.IOException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import okhttp3.Interceptor
import okhttp3.Response

internal class ConnectionErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            // The SSL exceptions thrown by assertNoSslErrors are IOExceptions raised inside this
            // try. A 526 response therefore ends up as a ConnectionException wrapping an
            // SSLException.
            chain.proceed(request).assertNoSslErrors()
        } catch (e: IOException) {
            throw ConnectionException(e, request.createRequestMeta())
        }
    }

    // Turns unsuccessful 525 and 526 responses into SSL exceptions
    private fun Response.assertNoSslErrors(): Response = apply {
        if (!isSuccessful) {
            when (code) {
                525 -> throw SSLHandshakeException("")
                526 -> throw SSLException("")
            }
        }
    }
}
