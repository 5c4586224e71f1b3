package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.title
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The targets that the search offers to measure distances from: its own (the city's centre, the searched point of
 * interest or map point), then the points of interest of its hotels' cities, then a point on the map (the last row,
 * checked while the target is a point picked there). A pick makes the distance filter start over from it and the
 * distance sort measure from it.
 */
class DistanceTargetPickerInteractor @Inject constructor(
    @Suppress("unused") private val openSource: DistanceTargetPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val filters: Filters,
    private val sort: Sort,
    private val stringProvider: StringProvider,
) {

    private val results: Search.Results? get() = searchRepository.searchStream.value as? Search.Results

    private val targets: List<DistanceTarget.SingleLocation> by lazy {
        val results = results ?: return@lazy emptyList()
        val pois = results.poisInCities.values.flatten().distinctBy { it.id }.map { DistanceTarget.SingleLocation.Poi(it) }
        (listOf(DistanceTarget.of(results.initialData.searchParams.destinationData)) + pois).distinct()
    }

    fun observeViewModel(): Observable<DistanceTargetPickerViewModel> =
        filters.distanceFilter.observe().map { filter ->
            DistanceTargetPickerViewModel(
                targets.map { it.title(stringProvider) } + stringProvider.getString(R.string.hl_filters_select_on_map),
                targets.indexOfFirst { it == filter.params?.distanceTarget }.takeIf { it >= 0 } ?: targets.size,
            )
        }

    fun isMapChoice(index: Int): Boolean = index == targets.size

    fun select(index: Int) {
        val target = targets[index]
        sort.target = target.location
        filters.distanceFilter.measureFrom(target, results?.hotels.orEmpty())
    }
}
