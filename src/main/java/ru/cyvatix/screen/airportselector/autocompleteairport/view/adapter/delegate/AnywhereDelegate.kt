/*
 * Handles AnywhereItem entries in the autocomplete list. onCreateViewHolder inflates the
 * li_select_airport_anywhere row, and each bind wires a click on the whole row to the Callback,
 * passing the bound item.
 */
package ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.places.service.autocomplete.entity.AutocompleteItem
import cyvatix.common.places.service.autocomplete.entity.PlaceAutocompleteItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.utils.extentions.onSafeClick

class AnywhereDelegate(val callback: Callback) :
    AbsListItemAdapterDelegate<AutocompleteItem.AnywhereItem, AutocompleteItem, AnywhereDelegate.ViewHolder>() {
    interface Callback {
        fun onButtonAnywhereClicked(item: PlaceAutocompleteItem)
    }

    /**
     * The adapter asks every delegate this question, and only AnywhereItem entries are routed
     * here.
     */
    override fun isForViewType(item: AutocompleteItem, items: List<AutocompleteItem>, position: Int) =
        item is AutocompleteItem.AnywhereItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.li_select_airport_anywhere, parent, false)
        return ViewHolder(inflater)
    }

    override fun onBindViewHolder(item: AutocompleteItem.AnywhereItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * It is an inner class so the click handler can reach the outer delegate's callback.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: AutocompleteItem.AnywhereItem) {
            // The handler is set again on each bind, so a recycled row reports the item it was
            // bound to most recently.
            itemView.onSafeClick {
                callback.onButtonAnywhereClicked(item)
            }
        }
    }
}
