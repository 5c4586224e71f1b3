/*
 * Follows one payment click from `PaymentStatistics` through `AssistedBookingStatisticsImpl` and a
 * `CompositeTracker` to a `TrackerDelegate` that records what it is offered. The common params set
 * beforehand are expected to be merged into the event's own params.
 */
package cyvatix.flights.booking.assisted

import cyvatix.common.statistics.api.CompositeTracker
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.TrackerDelegate
import cyvatix.common.statistics.api.TrackingSystemData
import cyvatix.flights.booking.assisted.domain.model.PaymentSystem
import cyvatix.flights.booking.assisted.payment.statistics.PaymentStatistics
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatistics
import cyvatix.flights.booking.assisted.statistics.AssistedBookingStatisticsImpl
import org.junit.Assert.assertEquals
import org.junit.Test

class AssistedBookingStatisticsTest {

    private val sent = mutableListOf<Pair<StatisticsEvent, Map<StatisticsParam, Any?>>>()
    private val statistics = AssistedBookingStatisticsImpl(CompositeTracker(null, object : TrackerDelegate {
        override fun setUserId(id: String) = Unit
        override fun offerEvent(event: StatisticsEvent, params: Map<StatisticsParam, Any?>) {
            sent += event to params
        }
    }))

    @Test
    fun `a pay click reaches the app's trackers with the order's common params`() {
        // The common params must be set before the event is tracked for them to appear in its
        // params.
        statistics.setCommonParams(AssistedBookingStatistics.CommonParams("click", "order", 42, "search"))
        PaymentStatistics(statistics).trackSuccessPayClickedEvent(PaymentSystem.VISA, emptyList())

        val (event, params) = sent.single()
        // One event carries both a Snowplow and a Firebase description.
        assertEquals(
            listOf(TrackingSystemData.Snowplow("submit", "payment", "page"), TrackingSystemData.Firebase("payment_page_submit")),
            event.trackingSystemData,
        )
        // `VISA` is sent as "visa", the empty SSR list as "[]", and the gate id stays an Int.
        assertEquals(
            mapOf("click_id" to "click", "order_id" to "order", "gate_id" to 42, "search_id" to "search", "payment_system" to "visa", "selected_ssr" to "[]"),
            params.mapKeys { (param, _) -> (param as StatisticsParam.CustomParam).name },
        )
    }
}
