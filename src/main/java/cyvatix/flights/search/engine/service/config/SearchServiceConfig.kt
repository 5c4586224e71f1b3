package cyvatix.flights.search.engine.service.config

import org.threeten.bp.Duration

/**
 * How the engine talks to the search server: where, with which timeouts, headers and polling.
 */
data class SearchServiceConfig(
    val hostUrl: String,
    val clientType: String,
    val referrer: String,
    val readTimeout: Duration = Duration.ofSeconds(30),
    val connectTimeout: Duration = Duration.ofSeconds(30),
    val dns: Dns = SystemDns,
    val logger: Logger? = null,
    val chunksLimit: Int = 100,
    val delay: Duration = Duration.ofSeconds(1),
    val totalTimeout: Duration = Duration.ofMinutes(3),
) {
    interface Logger {
        val level: Level
        fun log(message: String)
    }

    enum class Level { NONE, BASIC, HEADERS, BODY }
}

/** The system resolver. */
private object SystemDns : Dns {
    override fun lookup(hostname: String) = java.net.InetAddress.getAllByName(hostname).toList()
}
