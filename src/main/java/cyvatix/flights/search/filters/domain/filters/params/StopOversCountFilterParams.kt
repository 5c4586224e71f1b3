package cyvatix.flights.search.filters.domain.filters.params

/** The allowed numbers of stop-overs, start..endInclusive. */
data class StopOversCountFilterParams(val start: Int, val endInclusive: Int)
