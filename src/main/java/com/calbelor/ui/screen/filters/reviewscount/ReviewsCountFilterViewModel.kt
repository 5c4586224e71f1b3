/*
 * Sealed set of states the reviews-count view renders: a label-only tracking update, a full model
 * with slider position and checked flag, and a disabled state. Review counts are Int ranges;
 * slider positions are Double ranges.
 */
package com.calbelor.ui.screen.filters.reviewscount

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

sealed class ReviewsCountFilterViewModel {
    data class TrackingModel(
        val reviewsCountRange: ClosedRange<Int>
    ) : ReviewsCountFilterViewModel()

    data class FilterModel(
        val isEnabled: Boolean,
        val trackingModel: TrackingModel,
        val sliderRange: ClosedFloatingPointRange<Double>
    ) : ReviewsCountFilterViewModel()

    data class NotInitialized(
        val trackingModel: TrackingModel
    ) : ReviewsCountFilterViewModel()
}
