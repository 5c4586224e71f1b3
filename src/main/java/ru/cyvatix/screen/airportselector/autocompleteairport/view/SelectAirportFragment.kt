/*
 * Each text change, trimmed, goes into search, which stores the term as query, cancels the request
 * still running and then either shows the empty-query list at once or asks the places repository.
 * The answer becomes place rows, a "nothing found" row or an error row, and it replaces the
 * adapter's whole list. The adapter and query belong to the fragment, not the view, so they
 * outlive a recreated view. A tap on a place row or on "anywhere" ends in onPlaceSelected.
 */
package ru.cyvatix.screen.airportselector.autocompleteairport.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.travelpayouts.travel.sdk.TravelApp

import cyvatix.common.places.service.autocomplete.entity.AutocompleteItem
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.ottoevents.search.AirportSelectedEvent
import ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate.AnywhereDelegate
import ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate.AutocompleteErrorDelegate
import ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate.PlaceDelegate
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The search form's airport picker, opened as an overlay under a request code (302 origin, 301/305
 * destination). A typed query lists the places service's places of the picker's [placesTypes]; a
 * picker that offers countries (a destination) offers "anywhere" before anything is typed. The
 * chosen place goes back as AirportSelectedEvent(requestCode, place) and the picker closes.
 */
class SelectAirportFragment : BaseFragment(), AnywhereDelegate.Callback {

    /**
     * Read from the arguments on each access; newInstance sets them, and requireArguments throws
     * if there are none.
     */
    private val requestCode: Int get() = requireArguments().getInt(KEY_REQUEST_CODE)
    /**
     * Missing types give an empty array, so an empty query then shows no "anywhere" row.
     */
    private val placesTypes: Array<out String> get() = requireArguments().getStringArray(KEY_PLACES_TYPES).orEmpty()

    private var query = ""
    /**
     * Starts out disposed, so the first search's dispose does nothing; after that it holds the one
     * running request.
     */
    private var request: Disposable = Disposables.disposed()
    /**
     * PlaceDelegate gets a lambda rather than the string, so each bind highlights the latest
     * search term.
     */
    private val adapter = ListDelegationAdapter<List<AutocompleteItem>>(
        PlaceDelegate({ query }, ::onPlaceSelected),
        AnywhereDelegate(this),
        AutocompleteErrorDelegate()
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_airport, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvAirports).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SelectAirportFragment.adapter
        }
        view.findViewById<EditText>(R.id.etAirportQuery).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty().trim())
        })
        // Fills the list before any typing. On a first view query is "", and on a recreated view
        // it is the last term searched.
        search(query)
    }

    override fun onDestroyView() {
        // Cancels a pending answer so it never reaches the adapter after the view is gone.
        request.dispose()
        super.onDestroyView()
    }

    override fun onButtonAnywhereClicked(item: PlaceAutocompleteItem) = onPlaceSelected(item)

    private fun search(term: String) {
        query = term
        // Dropping the older request keeps a late answer to a previous term from replacing this
        // term's list.
        request.dispose()
        if (term.isEmpty()) {
            // For example, types that include "country" show the single anywhere row; any other
            // types clear the list.
            show(if ("country" in placesTypes) listOf(AutocompleteItem.AnywhereItem()) else emptyList())
            return
        }
        // The query runs on the io scheduler and is delivered on the main thread. An empty result
        // becomes one "nothing found" row and a failure one error row.
        request = appComponent().placesRepository().getPlacesForTerm(term, placesTypes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { places ->
                    show(places.map { AutocompleteItem.PlaceItem(it) }
                        .ifEmpty { listOf(AutocompleteItem.ErrorItem(R.string.airport_picker_nothing_found)) })
                },
                { show(listOf(AutocompleteItem.ErrorItem(R.string.airport_picker_error))) }
            )
    }

    private fun show(items: List<AutocompleteItem>) {
        adapter.items = items
        // The whole list is swapped, so the adapter is told that everything changed.
        adapter.notifyDataSetChanged()
    }

    private fun onPlaceSelected(place: PlaceAutocompleteItem) {
        // The event is posted before the picker is popped, so listeners get the place with the
        // request code the picker was opened under.
        BusProvider.getInstance().post(AirportSelectedEvent(requestCode, place))
        (requireActivity().application as TravelApp).appRouter.back()
    }

    companion object {
        private const val KEY_REQUEST_CODE = "request_code"
        private const val KEY_PLACES_TYPES = "places_types"

        /** [originIata] is the other end of the route the form holds; this list doesn't use it. */
        @JvmStatic
        fun newInstance(requestCode: Int, placesTypes: Array<String>, originIata: String?): SelectAirportFragment =
            SelectAirportFragment().apply {
                // Only the request code and types are stored; the getters above read them back.
                arguments = Bundle().apply {
                    putInt(KEY_REQUEST_CODE, requestCode)
                    putStringArray(KEY_PLACES_TYPES, placesTypes)
                }
            }
    }
}
