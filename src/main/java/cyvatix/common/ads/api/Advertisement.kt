package cyvatix.common.ads.api

/**
 * One loaded ad: the template's params as the ad network delivers them, and its trackers.
 */
interface Advertisement {
    val params: Map<String, String>

    fun trackClick()

    fun trackImpression()
}
