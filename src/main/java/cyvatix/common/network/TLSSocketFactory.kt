/*
 * Wraps an SSL socket factory so each SSL socket it makes has TLS 1.0 to 1.2 enabled, as far as
 * the socket supports them, while cipher suites pass through unchanged; addTlsProtocolSupport
 * installs it into an OkHttp builder only below Lollipop, together with the platform's default
 * trust manager.
 */
package cyvatix.common.network

import android.os.Build
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * Android 4.1–4.4 support TLS 1.1 and 1.2 but leave them off; this factory switches them on for
 * every socket it creates.
 */
class TLSSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        enableTls(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        enableTls(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = enableTls(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        enableTls(delegate.createSocket(address, port, localAddress, localPort))

    private fun enableTls(socket: Socket): Socket {
        if (socket is SSLSocket) {
            // Keeps only the listed protocols that the socket reports as supported, so setting
            // enabledProtocols does not reject an unknown version; e.g. a socket supporting TLSv1
            // and TLSv1.2 gets exactly those two.
            socket.enabledProtocols = TLS_PROTOCOLS.filter { it in socket.supportedProtocols }.toTypedArray()
        }
        return socket
    }

    companion object {
        private val TLS_PROTOCOLS = arrayOf("TLSv1", "TLSv1.1", "TLSv1.2")

        /**
         * Only pre-Lollipop builders are changed; newer Android versions enable TLS 1.2 themselves.
         */
        @JvmStatic
        fun addTlsProtocolSupport(builder: OkHttpClient.Builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) return

            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default CA certificates.
            trustManagerFactory.init(null as KeyStore?)
            // OkHttp's sslSocketFactory needs the X509TrustManager alongside the factory; first
            // throws if none is offered.
            val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
            // The context is requested for TLSv1.2, but the protocols actually enabled on each
            // socket are set by enableTls.
            val sslContext = SSLContext.getInstance("TLSv1.2")
            sslContext.init(null, arrayOf(trustManager), null)
            builder.sslSocketFactory(TLSSocketFactory(sslContext.socketFactory), trustManager)
        }
    }
}
