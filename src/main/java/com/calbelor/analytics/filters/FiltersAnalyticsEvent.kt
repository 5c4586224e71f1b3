package com.calbelor.analytics.filters

import com.calbelor.analytics.AnalyticsEvent

/** The events that FiltersAnalytics reports. */
sealed class FiltersAnalyticsEvent : AnalyticsEvent() {
    /** The results changed by a filtering or a sorting. */
    object OnResultsFiltered : FiltersAnalyticsEvent()
}
