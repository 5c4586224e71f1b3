/*
 * Shows the chains as a multiple-choice list: bindNames sets the adapter, bindChecked ticks items
 * by index, and item clicks are the toggles. The component is made in create and returned as the
 * snapshot, so a restored fragment gets it back and makes its presenter from the same component.
 */
package com.calbelor.ui.screen.filters.chain.choice

import android.widget.ArrayAdapter
import android.widget.ListView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.itemClicks
import io.reactivex.Observable

/** The chains picker, over the filters screen; back closes it. */
class ChainsPickerFragment :
    BaseMvpFragment<ChainsPickerContract.View, ChainsPickerPresenter, ChainsPickerComponent>(), ChainsPickerContract.View {

    private lateinit var component: ChainsPickerComponent

    private val list: ListView get() = requireView().findViewById(R.id.chainsList)

    override val layoutId: Int get() = R.layout.hl_fragment_chains_picker

    override fun createPresenter(): ChainsPickerPresenter = component.presenter()

    /**
     * Each call sets a new adapter, so checks must be set after it. The presenter binds names
     * first, and checked states arrive later through the UI scheduler.
     */
    override fun bindNames(names: List<String>) {
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, names)
    }

    override fun bindChecked(checked: BooleanArray) {
        // Only indexes within checked are touched; items past its end keep their current state.
        checked.forEachIndexed { index, isChecked -> list.setItemChecked(index, isChecked) }
    }

    override fun toggles(): Observable<Int> = list.itemClicks()

    override fun takeSnapshot(): ChainsPickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: ChainsPickerComponent) {
        component = snapshot
    }

    companion object {
        fun create(dependencies: ChainsPickerDependencies): ChainsPickerFragment =
            ChainsPickerFragment().apply { component = DaggerChainsPickerComponent.factory().create(dependencies) }
    }
}
