/*
 * Binds CountryItem.Header entries as bare TextViews created in code, with no layout file or
 * styling set here.
 */
package ru.cyvatix.screen.airportselector.countryselector.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.airportselector.countryselector.model.CountryItem

/** The country selector's header row: the name of the country whose cities follow. */
class HeaderCountryDelegate :
    AbsListItemAdapterDelegate<CountryItem.Header, CountryItem, HeaderCountryDelegate.ViewHolder>() {

    override fun isForViewType(item: CountryItem, items: MutableList<CountryItem>, position: Int) =
        item is CountryItem.Header

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(item: CountryItem.Header, holder: ViewHolder, payloads: MutableList<Any>) {
        // Only the text changes on rebind, so one TextView can serve any header.
        holder.title.text = item.countryName
    }

    /**
     * The TextView is both the row's root and the only view it binds.
     */
    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
