/*
 * Holds what starting a search needs: the search parameters, where it started from, and three sets
 * of string options.
 */
package cyvatix.flights.search.engine.model.request

import cyvatix.flights.search.shared.searchparams.SearchParams

data class SearchStartParams(
    val searchParams: SearchParams,
    val source: Source,
    val pinnedResultSign: Set<String>,
    val rejoinGatesToDisplaySignList: Set<String>,
    val dataUsageOptions: Set<String>,
)
