package ru.cyvatix.networkmock

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

object MockUrlFinder {

    /**
     * Returns newUrlHost value from [hostsMap] if found url that will look like one of [hostsMap] keys after replacing
     * all path variables {something} in this key
     *
     * @param url Initial url
     * @param hostsMap Map with network mock mappings. For example
     *     mapOf(
     *         Pair("api-mock.example", "localhost:8082"),
     *         Pair("api.example/v1/subscriptions/directions", "127.0.0.1:8080"),
     *         Pair("subscriptions.example/v1/users/{user-id}/devices/{device-id}/directions", "127.0.0.1:8080"),
     *     )
     *
     * @return Replacement of [url] as string. This value should be used as mock
     */
    fun findMockedUrl(url: HttpUrl, hostsMap: Map<String, String>): String? {
        // The first matching entry wins, so map iteration order decides between overlapping keys.
        return hostsMap.entries.firstOrNull { (urlToReplace, _) ->
            val urlToCheck = urlToReplace.let {
                // Any key containing "http" anywhere is used as-is. A key that still fails to
                // parse makes toHttpUrl throw.
                if (it.contains("http") || it.contains("https")) {
                    it
                } else {
                    // HttpUrl.get fails with no scheme
                    "http://$it"
                }
            }
            urlLooksAlike(urlToCheck.toHttpUrl(), url)
        }?.value
    }

    /**
     * Only host, segment count and segments are compared. Scheme, port and query are ignored.
     */
    fun urlLooksAlike(
        urlToReplace: HttpUrl,
        toCheckUrl: HttpUrl
    ): Boolean =
        urlToReplace.host == toCheckUrl.host &&
        urlToReplace.pathSize == toCheckUrl.pathSize &&
        urlSegmentsAlike(urlToReplace.pathSegments, toCheckUrl.pathSegments)

    /**
     * A segment with either brace matches anything, e.g. /users/{user-id}/devices matches
     * /users/42/devices. Indexing is in range because path sizes are compared first.
     */
    fun urlSegmentsAlike(
        urlSegments: List<String>,
        toCheckUrlSegments: List<String>
    ): Boolean = urlSegments.withIndex().all { (index, segment) ->
        segment.contains('{') ||
        segment.contains('}') ||
        segment == toCheckUrlSegments[index]
    }

}
