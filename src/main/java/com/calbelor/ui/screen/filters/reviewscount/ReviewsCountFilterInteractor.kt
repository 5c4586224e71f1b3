/*
 * Maps the reviews-count filter to a slider whose positions run from 0 to 1, and maps positions
 * back to counts. observeViewModel rebuilds the row's model whenever the search's finished flag or
 * the filter changes. Before the search finishes it binds only the counts; after that it also
 * binds slider positions. trackingModel and setSliderRange both turn positions into counts with
 * count: the first only feeds the labels during a drag, and the second writes the filter's params.
 * position is the inverse of count. availableRange is read once at construction, so every
 * conversion uses the range known when this interactor was built.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * The reviews-count filter's row: the slider's 0..1 positions stand for the search's range of review
 * counts. The filter can be set once every gate of the search has answered.
 */
class ReviewsCountFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
) {

    private val filter = filters.reviewsCountFilter
    /**
     * When the filter has no available range, 0..0 is used, so every position maps to count 0 and
     * every count maps to position 0.0.
     */
    private val availableRange: IntRange = filter.availableReviewsCountRange ?: 0..0

    /**
     * Any search state other than Search.Results counts as unfinished. distinctUntilChanged stops
     * repeated search emissions with the same flag from rebuilding the model. The value the filter
     * emits is ignored, and viewModel reads the filter's current params instead.
     */
    fun observeViewModel(): Observable<ReviewsCountFilterViewModel> =
        Observable.combineLatest(
            searchRepository.searchStream.map { (it as? Search.Results)?.isFinished == true }.distinctUntilChanged(),
            filter.observe(),
        ) { isFinished, _ -> viewModel(isFinished) }

    /**
     * Gives the counts to show while the slider is dragged; nothing is written to the filter here.
     */
    fun trackingModel(sliderRange: ClosedFloatingPointRange<Double>): ReviewsCountFilterViewModel.TrackingModel =
        ReviewsCountFilterViewModel.TrackingModel(count(sliderRange.start)..count(sliderRange.endInclusive))

    fun setSliderRange(sliderRange: ClosedFloatingPointRange<Double>) {
        // Writing params applies the filter. For example, with range 10..110 a slider at 0.25..1.0
        // gives 10+25=35 and 10+100=110, so the params become 35..110.
        filter.params = ReviewsCountFilter.Params(count(sliderRange.start)..count(sliderRange.endInclusive))
    }

    /** The label unchecks the filter: it keeps every hotel again. */
    fun reset() {
        filter.params = filter.initialParams
    }

    private fun viewModel(isFinished: Boolean): ReviewsCountFilterViewModel {
        // With no params set, the row shows the whole available range.
        val range = filter.params?.reviewsCountRange ?: availableRange
        val trackingModel = ReviewsCountFilterViewModel.TrackingModel(range)
        // Until the search finishes, the counts are bound without slider positions.
        if (!isFinished) return ReviewsCountFilterViewModel.NotInitialized(trackingModel)
        // The positions invert count. With 10..110, the range 35..110 gives (35-10)/100=0.25 and
        // (110-10)/100=1.0.
        return ReviewsCountFilterViewModel.FilterModel(filter.isEnabled, trackingModel, position(range.first)..position(range.last))
    }

    /**
     * Maps a position linearly onto the available range and rounds to the nearest count. For
     * example, 10..110 at position 0.333 gives 10 + round(33.3) = 43.
     */
    private fun count(position: Double): Int =
        availableRange.first + (position * (availableRange.last - availableRange.first)).roundToInt()

    private fun position(count: Int): Double {
        // A zero span, from a single-value range or the 0..0 fallback, would divide by zero, so
        // every count maps to position 0.0 in that case.
        val span = availableRange.last - availableRange.first
        return if (span == 0) 0.0 else (count - availableRange.first).toDouble() / span
    }
}
