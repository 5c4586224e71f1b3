/*
 * Defines the guide's four tracking events as singletons. All are sent to Snowplow with screen
 * "support" and element "guide", and differ only in event name.
 */
package cyvatix.profile.findticket.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.TrackingSystemData

sealed class FindTicketStatisticsEvent(
    eventName: String,
) : StatisticsEvent(
    system = TrackingSystemData.Snowplow(
        eventName = eventName,
        eventScreen = "support",
        eventElement = "guide"
    )
) {
    object Showed : FindTicketStatisticsEvent("showed")

    object Clicked : FindTicketStatisticsEvent("clicked")

    object Closed : FindTicketStatisticsEvent("closed")

    object Failed : FindTicketStatisticsEvent("failed")
}
