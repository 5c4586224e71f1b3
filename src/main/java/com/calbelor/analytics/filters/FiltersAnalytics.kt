package com.calbelor.analytics.filters

import com.calbelor.analytics.search.SearchAnalyticsData
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.common.statistics.api.TrackingSystemData

/** Sends the filters' events with the filtering of [data] and the search id of [searchAnalyticsData]. */
class FiltersAnalytics(
    private val statisticsTracker: StatisticsTracker,
    private val data: FiltersAnalyticsData,
    private val searchAnalyticsData: SearchAnalyticsData,
) {

    /** How the filters were applied: from the filters screen, its quick chips on the results, or the map. */
    enum class FilterApplySource { GENERAL, QUICK, MAP }

    /** How the filters screen was closed; NONE where the filters were applied without it. */
    enum class FilterClosedType { NONE, APPLY, BACK }

    /** Where the filters screen was opened from. */
    enum class FilterOpenSource { RESULTS, MAP, NO_RESULTS }

    object ResultsFiltered : StatisticsEvent(
        TrackingSystemData.Firebase("hotels_results_filtered"),
        TrackingSystemData.Snowplow(action = "results_filtered", category = "hotels"),
    )

    fun sendEvent(event: FiltersAnalyticsEvent) {
        when (event) {
            FiltersAnalyticsEvent.OnResultsFiltered -> {
                val params = data.params() + ("search_id" to searchAnalyticsData.searchId.get())
                statisticsTracker.trackEvent(ResultsFiltered, params.mapKeys<_, _, StatisticsParam> { StatisticsParam.CustomParam(it.key) })
            }
        }
    }
}
