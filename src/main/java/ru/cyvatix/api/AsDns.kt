package ru.cyvatix.api

import java.net.InetAddress
import okhttp3.Dns

/** The app's resolver for its services: the system's. */
class AsDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
