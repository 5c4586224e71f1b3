/*
 * Turns a launch link into a statistics event. sendReferralLaunchEvent reads the marker and utm
 * query parameters and asks getTarget to sort the link by its target segment and path depth. The
 * private Uri extensions let one rule set serve both links in the app's own scheme
 * (buildInfo.launchMainScheme) and web links.
 */
package ru.cyvatix.screen.initial

import android.net.Uri
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.utils.AppBuildInfo
import javax.inject.Inject
import timber.log.Timber

class LaunchStatsInteractor @Inject constructor(private val asAppStatistics: AsAppStatistics, private val buildInfo: AppBuildInfo) {

    fun sendReferralLaunchEvent(uri: Uri?) {
        // A null link sends no event.
        uri ?: return
        asAppStatistics.sendEvent(
            AsStatisticsEvent.FlightsDeeplink(
                target = getTarget(uri),
                marker = uri.getQueryParameter("marker"),
                utmSource = uri.getQueryParameter("utm_source"),
                utmMedium = uri.getQueryParameter("utm_medium"),
                utmCampaign = uri.getQueryParameter("utm_campaign"),
                utmContent = uri.getQueryParameter("utm_content"),
                uri = uri.toString()
            )
        )
    }

    /**
     * Branch order matters because each "search" or "explore" check is tried from most to least
     * specific. For example, an app-scheme link with host search, path "/x" and a non-blank "t"
     * gives "ticket". The same link without "t" gives "results", and with no path it gives "none".
     */
    fun getTarget(uri: Uri) = when {
        uri.targetsTo("search") &&
            uri.hasSearchParam &&
            uri.hasTicketParam -> "ticket"
        uri.targetsTo("search") &&
            uri.hasSearchParam -> "results"
        uri.targetsTo("search") -> "none"
        uri.targetsTo("subscriptions") -> "subscriptions"
        uri.targetsTo("explore") &&
            uri.hasSearchParam -> "direction"
        uri.targetsTo("explore") -> "explore"
        uri.targetsTo("vsepoka") -> "vsepoka"
        else -> "unknown"
    }.also { Timber.d(it) }

    // App-scheme links carry the target in the host, web links in the first path segment
    private fun Uri.targetsTo(segment: String) =
        if (isAppScheme()) host == segment else pathSegments.firstOrNull() == segment

    /**
     * An app-scheme link holds its target in the host, so one path segment is enough. A web link
     * spends its first segment on the target, so it needs a second.
     */
    private val Uri.hasSearchParam: Boolean
        get() = if (isAppScheme()) {
            pathSegments.size >= 1
        } else {
            pathSegments.size >= 2
        }

    private val Uri.hasTicketParam: Boolean
        get() = !getQueryParameter("t").isNullOrBlank()

    private fun Uri.isAppScheme() = scheme == buildInfo.launchMainScheme
}
