/*
 * Sends one analytics event, the direct-flights schedule selector click, to StatisticsTracker
 * under the ticket category. The event carries the ticket's signature, the item's direction and
 * whether the schedule is combined.
 */
package ru.cyvatix.screen.ticket.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import ru.cyvatix.screen.ticket.features.schedule.model.TicketDirectsSchedule.ScheduleItem.ScheduleItemType

/** The direct flights schedule's events on the ticket screen. */
class TicketScheduleStatistics(private val statisticsTracker: StatisticsTracker) {

    /**
     * direction is the enum constant's name passed through Kotlin's locale-invariant lowercase, so
     * a constant FOO_BAR is sent as foo_bar whatever the device locale.
     */
    fun sendScheduleSelectorClick(ticketSign: String, type: ScheduleItemType, isCombined: Boolean) =
        statisticsTracker.trackEvent(
            ScheduleSelectorClick,
            mapOf(
                StatisticsParam.CustomParam("signature") to ticketSign,
                StatisticsParam.CustomParam("direction") to type.name.lowercase(),
                StatisticsParam.CustomParam("combined") to isCombined,
            )
        )

    /**
     * One shared event object; only the parameters change per click.
     */
    private object ScheduleSelectorClick :
        StatisticsEvent(TrackingSystemData.Snowplow(action = "schedule_selector_click", category = "ticket"))
}
