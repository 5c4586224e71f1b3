/*
 * Binds the airport picker's PlaceItem entries. The query lambda is called on each bind, so a row
 * bound later highlights the latest term rather than the one current when the delegate was built.
 */
package ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import cyvatix.common.places.service.autocomplete.entity.AutocompleteItem
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

import ru.cyvatix.utils.extentions.onSafeClick

/** A found place's row (AirportViewHolder, the query highlighted); a tap hands the place to [onPlaceClicked]. */
class PlaceDelegate(
    private val query: () -> String,
    private val onPlaceClicked: (PlaceAutocompleteItem) -> Unit
) : AbsListItemAdapterDelegate<AutocompleteItem.PlaceItem, AutocompleteItem, AirportViewHolder>() {

    override fun isForViewType(item: AutocompleteItem, items: MutableList<AutocompleteItem>, position: Int) =
        item is AutocompleteItem.PlaceItem

    override fun onCreateViewHolder(parent: ViewGroup): AirportViewHolder = AirportViewHolder.inflate(parent)

    override fun onBindViewHolder(item: AutocompleteItem.PlaceItem, holder: AirportViewHolder, payloads: MutableList<Any>) {
        holder.bindAirportPlace(item.place, query())
        // The click handler is attached at bind time, so a recycled row hands over the place it
        // shows now.
        holder.itemView.onSafeClick { onPlaceClicked(item.place) }
    }
}
