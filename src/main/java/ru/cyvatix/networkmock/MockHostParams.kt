package ru.cyvatix.networkmock

/**
 * Switch and mappings for MockHostInterceptor: url pattern (host and path, {vars} allowed) to the
 * "host:port" of the mock server.
 */
object MockHostParams {
    @Volatile
    var shouldMockHost: Boolean = false

    @Volatile
    var hostsMap: Map<String, String> = emptyMap()
}
