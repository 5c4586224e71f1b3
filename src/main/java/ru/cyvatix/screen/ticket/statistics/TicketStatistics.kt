/*
 * Turns a TicketStatisticsParams into the results category's ticket_showed event. Each property is
 * paired with its snake_case key and the keys are wrapped as custom parameters. The map then goes
 * to StatisticsTracker in a single call.
 */
package ru.cyvatix.screen.ticket.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import javax.inject.Inject

class TicketStatistics @Inject constructor(private val statisticsTracker: StatisticsTracker) {

    fun sendTicketShowed(params: TicketStatisticsParams) {
        statisticsTracker.trackEvent(TicketShowed, params.toStatisticsParams())
    }

    /**
     * mapOf keeps insertion order, and every key here is distinct, so no value overwrites another.
     * Nullable values such as validating_carrier, min_price, rating and popularity stay in the map
     * as null entries and are not dropped.
     */
    private fun TicketStatisticsParams.toStatisticsParams(): Map<StatisticsParam, Any?> = mapOf(
        "search_id" to searchId,
        "signature" to signature,
        "validating_carrier" to validatingCarrier,
        "carriers" to carriers,
        "position" to position,
        "first_gate" to firstGate,
        "gates" to gates,
        "flight_number" to flightNumber,
        "separated_fares" to isSeparatedFares,
        "baggage" to isTicketHasBaggage,
        "price" to price,
        "selected_price" to selectedPrice,
        "min_price" to minPrice,
        "currency" to currency,
        "flights_time" to flightsTimeInMinutes,
        "layovers_count" to layoversCountInt,
        "layovers_length" to layoversLengthInMinutes,
        "client_badges" to clientBadges,
        "ticket_tags" to ticketTags,
        "rating" to rating,
        "popularity" to popularity,
        "results_cache_expired" to isResultsCacheExpired,
        "render_counter" to renderCounter,
    ).mapKeys { StatisticsParam.CustomParam(it.key) }

    /**
     * Its category is results, unlike the ticket category of the screen's other events.
     */
    private object TicketShowed : StatisticsEvent(TrackingSystemData.Snowplow(action = "ticket_showed", category = "results"))
}
