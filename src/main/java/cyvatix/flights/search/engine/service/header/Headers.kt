package cyvatix.flights.search.engine.service.header

/** A request header. */
interface Header {
    val name: String
    val value: String
}

/** A header whose value is fixed when the client is built. */
open class StaticHeader(override val name: String, override val value: String) : Header

class ContentTypeHeader(value: String) : StaticHeader("Content-Type", value)

class ClientTypeHeader(value: String) : StaticHeader("X-Client-Type", value)

class RefererHeader(value: String) : StaticHeader("Referer", value)
