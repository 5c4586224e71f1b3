package cyvatix.flights.booking.assisted.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.statistics.event.AssistedBookingEvent

/**
 * Sends the booking events through the app's [StatisticsTracker]: always to Snowplow, and also to
 * Firebase (named "<component>_<screen>_<action>") when the event is meant for analytics. The
 * common params, once set, go with every later event.
 */
class AssistedBookingStatisticsImpl(
    private val statisticsTracker: StatisticsTracker
) : AssistedBookingStatistics {

    private var commonParams: AssistedBookingStatistics.CommonParams? = null

    override fun trackEvent(event: AssistedBookingEvent) {
        val snowplow = event.trackingSystem
        val trackingSystems = if (event.analytics) {
            val name = listOfNotNull(snowplow.category, snowplow.label, snowplow.action).joinToString("_")
            arrayOf(snowplow, TrackingSystemData.Firebase(name))
        } else {
            arrayOf(snowplow)
        }
        val params = commonParams?.run {
            mapOf("click_id" to clickId, "order_id" to orderId, "gate_id" to gateId, "search_id" to searchId)
        }.orEmpty() + event.parameters
        statisticsTracker.trackEvent(
            StatisticsEvent.Custom(*trackingSystems),
            params.mapKeys { (name, _) -> StatisticsParam.CustomParam(name) }
        )
    }

    override fun setCommonParams(commonParams: AssistedBookingStatistics.CommonParams) {
        this.commonParams = commonParams
    }
}
