/*
 * Handles ErrorItem entries in the autocomplete list. It inflates li_select_airport_error_view and
 * shows the item's title in the row's single text view.
 */
package ru.cyvatix.screen.airportselector.autocompleteairport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.places.service.autocomplete.entity.AutocompleteItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R

class AutocompleteErrorDelegate : AbsListItemAdapterDelegate<AutocompleteItem.ErrorItem, AutocompleteItem, AutocompleteErrorDelegate.ViewHolder>() {
    /**
     * Claims only ErrorItem entries; the adapter sends every other item type to another delegate.
     */
    override fun isForViewType(item: AutocompleteItem, items: MutableList<AutocompleteItem>, position: Int) =
        item is AutocompleteItem.ErrorItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context).inflate(R.layout.li_select_airport_error_view, parent, false)
        return ViewHolder(inflater)
    }

    override fun onBindViewHolder(item: AutocompleteItem.ErrorItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        // The title is the only content of the row, and it is set on every bind because holders
        // are reused.
        viewHolder.title.setText(item.title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once when the holder is created, so binds do not repeat
         * findViewById.
         */
        val title: TextView = itemView.findViewById(R.id.tvError)
    }
}
