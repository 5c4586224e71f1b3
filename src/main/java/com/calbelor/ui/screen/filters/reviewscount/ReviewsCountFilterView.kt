/*
 * Custom constraint layout that shows one reviews-count filter row: a range seek bar and a
 * checkable label showing the chosen count range. create inflates the view and attaches its Dagger
 * component. createPresenter later reads that component, so the component must be set before the
 * presenter is requested. Seek bar callbacks are pushed into two relays exposed through the
 * contract. bindTo takes view models back and sets the enabled state, alpha, thumb positions and
 * label text. While the layout is disabled, touches it intercepts show a toast and still go on to
 * normal handling.
 */
package com.calbelor.ui.screen.filters.reviewscount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.kotlin.format
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_item_filter_reviews_count.view.*
import kotlin.Unit
import kotlin.ranges.ClosedFloatingPointRange

class ReviewsCountFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : MvpConstraintLayout<ReviewsCountFilterContract.View, ReviewsCountFilterPresenter>(
    context,
    attrs
), ReviewsCountFilterContract.View {

    /**
     * Set only by create right after inflation; if the view is inflated any other way,
     * createPresenter fails because this lateinit is still unset.
     */
    private lateinit var component: ReviewsCountFilterComponent

    /**
     * The dim alpha is applied in the not-initialized state; the other alpha is applied once a
     * filter model is bound.
     */
    private val notInitializedAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
    private val initializedAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)

    /**
     * PublishRelays keep no value, so a subscriber sees only slider moves made after it
     * subscribes.
     */
    private val sliderRangeChanges = PublishRelay.create<ClosedFloatingPointRange<Double>>()
    private val sliderRangeChangesTracking = PublishRelay.create<ClosedFloatingPointRange<Double>>()

    private fun initReviewsCountSeekBar() {
        // The slider works in a normalized 0..1 range
        seekBar.setRangeValues(0.0, 1.0)
        // Each callback wraps min and max into one range in slider units, not review counts; for
        // example, thumbs at 0.25 and 0.8 emit 0.25..0.8.
        seekBar.setOnRangeSeekBarChangeListener(object : OldRangeSeekBar.OnRangeSeekBarChangeListener {
            override fun onRangeSeekBarTracking(rangeSeekBar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                sliderRangeChangesTracking.accept(minValue..maxValue)
            }

            override fun onRangeSeekBarValuesChanged(bar: OldRangeSeekBar, minValue: Double, maxValue: Double) {
                sliderRangeChanges.accept(minValue..maxValue)
            }

            override fun onStopTrackingTouch() {
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after inflation because the synthetic seekBar lookup needs the inflated children to
        // be present.
        initReviewsCountSeekBar()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // bindToNotInitialized sets isEnabled to false; in that state each intercepted touch shows
        // a toast, and the event is still passed to the default intercept logic rather than
        // consumed here.
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun createPresenter(): ReviewsCountFilterPresenter = component.presenter()

    override fun bindTo(viewModel: ReviewsCountFilterViewModel) {
        // TrackingModel updates only the label text and leaves the thumbs, alpha and enabled state
        // as they are.
        when (viewModel) {
            is ReviewsCountFilterViewModel.NotInitialized -> bindToNotInitialized(viewModel)
            is ReviewsCountFilterViewModel.FilterModel -> bindToFilterModel(viewModel)
            is ReviewsCountFilterViewModel.TrackingModel -> bindToTrackingModel(viewModel)
        }
    }

    /**
     * Disables the seek bar and dims the container, title and label, but still refreshes the label
     * text from the nested tracking model.
     */
    private fun bindToNotInitialized(viewModel: ReviewsCountFilterViewModel.NotInitialized) {
        seekBar.isEnabled = false
        seekBarContainer.alpha = notInitializedAlpha
        titleView.alpha = notInitializedAlpha
        labelView.alpha = notInitializedAlpha
        bindToTrackingModel(viewModel.trackingModel)
        // Disabling the layout itself is what makes onInterceptTouchEvent show the toast.
        isEnabled = false
    }

    private fun bindToFilterModel(viewModel: ReviewsCountFilterViewModel.FilterModel) {
        seekBar.isEnabled = true
        // sliderRange uses the same 0..1 units set in initReviewsCountSeekBar, not review counts.
        seekBar.setSelectedMinValue(viewModel.sliderRange.start)
        seekBar.setSelectedMaxValue(viewModel.sliderRange.endInclusive)
        seekBarContainer.alpha = initializedAlpha
        titleView.alpha = initializedAlpha
        labelView.alpha = initializedAlpha
        // The label's checked state follows the model's isEnabled flag, which is separate from the
        // layout's own isEnabled set below.
        labelView.isChecked = viewModel.isEnabled
        bindToTrackingModel(viewModel.trackingModel)
        isEnabled = true
    }

    private fun bindToTrackingModel(viewModel: ReviewsCountFilterViewModel.TrackingModel) {
        // Joins start and end with a non-breaking space, an en dash and another non-breaking
        // space, so the range stays on one line; both numbers pass through the format extension.
        labelView.text = buildString {
            append(viewModel.reviewsCountRange.start.format())
            append("\u00A0–\u00A0")
            append(viewModel.reviewsCountRange.endInclusive.format())
        }
    }

    /**
     * Typed as Observable, so subscribers receive values but are not handed the relay's accept
     * method.
     */
    override fun sliderRangeChanges(): Observable<ClosedFloatingPointRange<Double>> = sliderRangeChanges
    override fun sliderRangeChangesTracking(): Observable<ClosedFloatingPointRange<Double>> = sliderRangeChangesTracking
    /**
     * Label clicks come straight from labelView through singleClicks, with no relay in between.
     */
    override fun labelClicks(): Observable<Unit> = labelView.singleClicks()

    /**
     * Both ItemView bind overloads only forward to the base layout's implementations.
     */
    override fun bindTo(model: FiltersItemModel.ReviewsCountFilter) = super.bindTo(model)
    override fun bindTo(model: FiltersItemModel.ReviewsCountFilter, payloads: List<Any?>) =
        super.bindTo(model, payloads)

    companion object {
        // Inflates without attaching to the parent and casts the root to this class, so the
        // layout's root must be a ReviewsCountFilterView; it then builds the component from the
        // shared FiltersComponent.
        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): ReviewsCountFilterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(
                R.layout.hl_item_filter_reviews_count,
                parent,
                false
            ) as ReviewsCountFilterView).also { view ->
                view.component = DaggerReviewsCountFilterComponent.factory()
                    .create(filtersComponent)
            }
        }
    }
}
