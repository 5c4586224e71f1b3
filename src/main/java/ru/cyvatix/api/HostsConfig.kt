package ru.cyvatix.api

/**
 * The hosts of the app's services; the search engine reaches the flight search at
 * [flightEngineHost] (a base URL ending in a slash) unless the dev settings name another, and the
 * planes service at [planesHost].
 */
class HostsConfig(val flightEngineHost: String, val planesHost: String)
