/*
 * Sends the filters screen's analytics events through the injected tracker. The statData instance
 * is created once with this object and exposed, so whatever its values are when sendEvent runs is
 * what that event carries. Each send turns every field into a custom parameter under a fixed
 * snake_case name. Events go to Snowplow with the category "filters" and the subclass's action
 * name.
 */
package ru.cyvatix.screen.filters.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData
import javax.inject.Inject

/** The filters screen's events; each carries what [statData] holds when it is sent. */
class FiltersStatistics @Inject constructor(private val statisticsTracker: StatisticsTracker) {

    /**
     * Never replaced, so values set on it stay on this instance and are read again by every later
     * send.
     */
    val statData = FiltersStatData()

    fun sendEvent(event: FiltersEvent) {
        statisticsTracker.trackEvent(event, statData.toStatisticsParams())
    }

    /**
     * Pairs each field with a plain string key; the trailing mapKeys wraps every key as a
     * CustomParam, so a new field needs only one more pair here. Null values are passed on as they
     * are.
     */
    private fun FiltersStatData.toStatisticsParams(): Map<StatisticsParam, Any?> = mapOf(
        "applied_filters" to appliedFiltersList,
        "previous_filters_restored" to previousFiltersRestored,
        "start_date" to startDate,
        "return_date" to returnDate,
        "open_jaw" to isOpenJawSearch,
        "segments_count" to segmentsCount,
        "nothing_changed" to nothingChanged,
        "total_duration" to totalDuration,
        "filtered_price" to filteredPrice,
        "stopover_duration" to stopoverDuration,
        "selected_airlines" to selectedAirlines,
        "deselected_airlines" to deselectedAirlines,
        "selected_alliances" to selectedAlliances,
        "selected_agencies" to selectedAgencies,
        "selected_aircrafts" to selectedAircrafts,
        "origins" to origins,
        "destinations" to destinations,
        "stopovers" to stopovers,
        "stopovers_changed" to stopoversChanged,
        "direct_departure_time_start" to directDepartureTimeStart,
        "direct_departure_time_end" to directDepartureTimeEnd,
        "direct_arrival_time_start" to directArrivalTimeStart,
        "direct_arrival_time_end" to directArrivalTimeEnd,
        "direct_time_buttons" to directFilterTimeButtons,
        "return_departure_time_start" to returnDepartureTimeStart,
        "return_departure_time_end" to returnDepartureTimeEnd,
        "return_arrival_time_start" to returnArrivalTimeStart,
        "return_arrival_time_end" to returnArrivalTimeEnd,
        "return_time_buttons" to returnFilterTimeButtons,
    ).mapKeys { StatisticsParam.CustomParam(it.key) }
}

/**
 * The action string becomes the Snowplow action, always under the category "filters"; Applied is
 * the only subclass.
 */
sealed class FiltersEvent(action: String) : StatisticsEvent(TrackingSystemData.Snowplow(action = action, category = "filters")) {
    object Applied : FiltersEvent("applied")
}
