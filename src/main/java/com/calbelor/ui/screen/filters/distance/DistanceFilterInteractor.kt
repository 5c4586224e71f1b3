/*
 * Turns the distance filter into its row's view model and turns slider positions back into filter
 * params. Slider positions 0..1 map linearly onto 0..maxDistance, where maxDistance comes from the
 * filter's initial params. observeViewModel recomputes on each change of the search's finished
 * state or of the filter. trackingLabel formats a position while the thumb is dragged, and
 * setSliderPosition writes the released position.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.DistanceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The distance filter's row: the slider's 0..1 positions stand for 0 up to the farthest hotel's
 * distance from the target; the title names the target, and the label shows the bound in the profile's units.
 */
class DistanceFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider,
    private val profilePreferences: ProfilePreferences,
    private val distanceFormatter: DistanceFormatter,
) {

    private val filter = filters.distanceFilter
    /**
     * 0.0 while the filter has no initial params.
     */
    private val maxDistance: Double get() = filter.initialParams?.distance ?: 0.0

    fun observeViewModel(): Observable<DistanceFilterViewModel> =
        Observable.combineLatest(
            searchRepository.searchStream.map { (it as? Search.Results)?.isFinished == true }.distinctUntilChanged(),
            filter.observe(),
        ) { isFinished, _ ->
            val distance = filter.params?.distance ?: maxDistance
            val target = filter.initialParams?.distanceTarget
            // The city centre and a missing target keep the plain title; any other target is named
            // after the "distance to" string.
            val heading = if (target == null || target is DistanceTarget.SingleLocation.CityCenter) stringProvider.getString(R.string.hl_filter_distance)
                else "${stringProvider.getString(R.string.hl_distance_to)} ${target.title(stringProvider)}"
            // The row works only once the search is finished and the filter has initial params. A
            // zero maxDistance gives position 1.0 instead of a division by zero.
            DistanceFilterViewModel(isFinished && filter.initialParams != null, heading, label(distance), if (maxDistance == 0.0) 1.0 else distance / maxDistance)
        }

    fun trackingLabel(sliderPosition: Double): String = label(sliderPosition * maxDistance)

    fun setSliderPosition(sliderPosition: Double) {
        // Without initial params there is no target, so a release changes nothing.
        val target = filter.initialParams?.distanceTarget ?: return
        // A position of 1.0 or more restores the initial params, so the far end means no bound.
        // Otherwise, for example, position 0.4 with maxDistance 5.0 sets distance 2.0 from the
        // same target.
        filter.params = if (sliderPosition >= 1.0) filter.initialParams else DistanceFilter.Params(target, sliderPosition * maxDistance)
    }

    private fun label(distance: Double): String =
        stringProvider.getString(R.string.hl_filter_distance_up_to, distanceFormatter.format(distance, profilePreferences.unitSystem.get()))
}
