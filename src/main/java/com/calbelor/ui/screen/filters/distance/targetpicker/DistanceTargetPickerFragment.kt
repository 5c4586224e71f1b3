/*
 * Shows the targets as a single-choice list filled from the presenter's view model and reports
 * taps by row index; the Dagger component is made once in create, supplies the presenter, and is
 * returned as the snapshot so a restored fragment gets the same component.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.widget.ArrayAdapter
import android.widget.ListView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.itemClicks
import io.reactivex.Observable

/** The distance target picker, over the screen that opened it; back closes it. */
class DistanceTargetPickerFragment :
    BaseMvpFragment<DistanceTargetPickerContract.View, DistanceTargetPickerPresenter, DistanceTargetPickerComponent>(),
    DistanceTargetPickerContract.View {

    /**
     * Set by create or by restoreStateFromSnapshot; createPresenter before either of them throws.
     */
    private lateinit var component: DistanceTargetPickerComponent

    /**
     * Looked up on each access, so it is valid only while the fragment's view exists.
     */
    private val list: ListView get() = requireView().findViewById(R.id.distanceTargetsList)

    override val layoutId: Int get() = R.layout.hl_fragment_distance_target_picker

    override fun createPresenter(): DistanceTargetPickerPresenter = component.presenter()

    override fun bindTo(viewModel: DistanceTargetPickerViewModel) {
        // The adapter is rebuilt for each view model, which the interactor emits on each distance
        // filter change.
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, viewModel.titles)
        list.setItemChecked(viewModel.selected, true)
    }

    override fun targetClicks(): Observable<Int> = list.itemClicks()

    override fun takeSnapshot(): DistanceTargetPickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: DistanceTargetPickerComponent) {
        component = snapshot
    }

    companion object {
        fun create(dependencies: DistanceTargetPickerDependencies, openSource: DistanceTargetPickerOpenSource): DistanceTargetPickerFragment =
            DistanceTargetPickerFragment().apply {
                component = DaggerDistanceTargetPickerComponent.builder()
                    .distanceTargetPickerDependencies(dependencies)
                    .bindOpenSource(openSource)
                    .build()
            }
    }
}
