/*
 * A slider row for the distance filter. The SeekBar runs over 0..100 steps. While the user drags,
 * each step divided by 100 goes into one relay for the live label; on release, the final value
 * goes into another relay, which the presenter turns into filter params. bindTo enables the row
 * and the slider only when the view model is initialized, and a touch on the disabled row shows a
 * toast about the unfinished search.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.utils.kotlin.singleClicks
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable

/** The farthest distance from the search's target that passes, set by a slider; a tap picks the target. Built through [create]. */
class DistanceFilterView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<DistanceFilterContract.View, DistanceFilterPresenter>(context, attrs),
    DistanceFilterContract.View {

    private lateinit var component: DistanceFilterComponent

    /**
     * PublishRelay keeps no last value, so a subscriber sees only thumb moves made after it
     * subscribed.
     */
    private val sliderChangesTracking = PublishRelay.create<Double>()
    private val sliderChanges = PublishRelay.create<Double>()

    private val seekBar: SeekBar get() = findViewById(R.id.distanceSeekBar)

    override fun onFinishInflate() {
        super.onFinishInflate()
        seekBar.max = SLIDER_STEPS
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is false for progress that bindTo sets, so binding a view model does
                // not come back as a drag.
                if (fromUser) sliderChangesTracking.accept(progress.toDouble() / SLIDER_STEPS)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {
            }

            override fun onStopTrackingTouch(bar: SeekBar) {
                // Sent on every release, even if the thumb ends where it started.
                sliderChanges.accept(bar.progress.toDouble() / SLIDER_STEPS)
            }
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While bindTo has the row disabled, touches show the unfinished-search toast; the event
        // still goes on to the base class either way.
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun createPresenter(): DistanceFilterPresenter = component.presenter()

    override fun bindTo(viewModel: DistanceFilterViewModel) {
        isEnabled = viewModel.isInitialized
        seekBar.isEnabled = viewModel.isInitialized
        // The position is truncated to a step: 0.456 becomes 45.
        seekBar.progress = (viewModel.sliderPosition * SLIDER_STEPS).toInt()
        findViewById<TextView>(R.id.distanceTitle).text = viewModel.title
        bindLabel(viewModel.label)
    }

    override fun bindLabel(label: String) {
        findViewById<TextView>(R.id.distanceLabel).text = label
    }

    override fun sliderChangesTracking(): Observable<Double> = sliderChangesTracking

    override fun sliderChanges(): Observable<Double> = sliderChanges

    override fun targetClicks(): Observable<Unit> = singleClicks()

    companion object {
        // One step is 1% of the farthest distance.
        private const val SLIDER_STEPS = 100

        fun create(parent: ViewGroup, filtersComponent: FiltersComponent): DistanceFilterView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_distance, parent, false) as DistanceFilterView).also { view ->
                view.component = DaggerDistanceFilterComponent.factory().create(filtersComponent)
            }
    }
}
