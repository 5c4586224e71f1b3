package cyvatix.flights.search.filters.domain.filters.base

import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversCountFilter

/** The preset of the most stop-overs ("filter_stops" -> "0" for direct flights only). */
internal const val PRESET_STOPS = "filter_stops"

/** Sets the stop-overs filter to the preset's most stop-overs, when that narrows its range. */
internal fun StopOversCountFilter.applyPreset(filterPresets: Map<String, String>) {
    val most = filterPresets[PRESET_STOPS]?.toIntOrNull() ?: return
    val initial = initialParams ?: return
    if (most >= initial.start && most < initial.endInclusive) {
        params = StopOversCountFilterParams(initial.start, most)
    }
}
