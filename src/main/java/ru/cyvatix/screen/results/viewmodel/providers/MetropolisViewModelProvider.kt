/*
 * Offers a metropolitan-area toggle view model only when the use case reports a positive minimum
 * price delta between one airport and the metropolitan area; a zero or negative delta yields null.
 * The view model holds the delta, the current metropolis filter state and the given minPriceDiff
 * unchanged. It also holds each search-data segment's original origin and destination as a pair,
 * and this list is empty when search data is missing.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import cyvatix.flights.search.filters.data.FiltersRepository
import cyvatix.flights.search.filters.domain.CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.results.viewmodel.MetropolisViewModel

class MetropolisViewModelProvider(
    private val filtersRepository: FiltersRepository,
    private val searchDataRepository: SearchDataRepository,
    private val countMinPriceDeltaBetweenOneAirportAndMetropolitan: CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase,
) {

    fun getViewModel(
        minPriceDiff: Int
    ): MetropolisViewModel? =
        countMinPriceDeltaBetweenOneAirportAndMetropolitan()
            .takeIf { it > 0 }
            ?.let { delta ->
                MetropolisViewModel(
                    minPriceDeltaBetweenOneAirportAndMetropolitan = delta,
                    isToggleChecked = filtersRepository.isMetropolis,
                    originsAndDestinationsPairs = searchDataRepository
                        .searchData?.segments.orEmpty()
                        .map { segment -> segment.originalOrigin to segment.originalDestination },
                    minPriceDiff = minPriceDiff
                )
            }
}
