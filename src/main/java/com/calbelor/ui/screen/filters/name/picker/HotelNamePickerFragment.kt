/*
 * Shows an editable query above a list of matching hotel names: the presenter fills both, edits
 * and tapped names flow back as observables, and the Dagger component made in create doubles as
 * the snapshot so a restored fragment reuses it.
 */
package com.calbelor.ui.screen.filters.name.picker

import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.itemClicks
import com.calbelor.ui.utils.kotlin.textChanges
import io.reactivex.Observable

/** The hotel name picker, over the filters screen; back closes it. */
class HotelNamePickerFragment :
    BaseMvpFragment<HotelNamePickerContract.View, HotelNamePickerPresenter, HotelNamePickerComponent>(),
    HotelNamePickerContract.View {

    private lateinit var component: HotelNamePickerComponent

    private val queryView: EditText get() = requireView().findViewById(R.id.hotelNameQuery)
    private val namesList: ListView get() = requireView().findViewById(R.id.hotelNamesList)

    override val layoutId: Int get() = R.layout.hl_fragment_hotel_name_selector

    override fun createPresenter(): HotelNamePickerPresenter = component.presenter()

    override fun bindQuery(query: String) {
        queryView.setText(query)
        // Puts the cursor after the text, so typing continues from the end of a bound or tapped
        // name.
        queryView.setSelection(query.length)
    }

    override fun bindNames(names: List<String>) {
        // A new adapter replaces the old one for each result list.
        namesList.adapter = ArrayAdapter(requireContext(), R.layout.hl_hotel_name_list_item, names)
    }

    override fun queryChanges(): Observable<String> = queryView.textChanges()

    /**
     * Maps the tapped row back to its name through the adapter, which holds the strings bindNames
     * gave.
     */
    override fun nameClicks(): Observable<String> = namesList.itemClicks().map { namesList.getItemAtPosition(it) as String }

    override fun takeSnapshot(): HotelNamePickerComponent = component

    override fun restoreStateFromSnapshot(snapshot: HotelNamePickerComponent) {
        component = snapshot
    }

    companion object {
        fun create(dependencies: HotelNamePickerDependencies): HotelNamePickerFragment =
            HotelNamePickerFragment().apply { component = DaggerHotelNamePickerComponent.factory().create(dependencies) }
    }
}
