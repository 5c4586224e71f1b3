package cyvatix.flights.search.engine.service.config

import java.net.InetAddress

/**
 * Domain name service to resolve IP addresses of hosts.
 *
 * Use this interface for custom DNS lookup.
 */
interface Dns {
    /**
     * Returns the addresses to connect to for a host name.
     */
    fun lookup(hostname: String): List<InetAddress>
}
