/*
 * Binds CountryItem.City entries of the country selector into inflated country_city_item_view
 * rows. isForViewType accepts City only, so header entries go to the other delegate in the same
 * adapter.
 */
package ru.cyvatix.screen.airportselector.countryselector.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.CountryCityItemViewBinding
import ru.cyvatix.screen.airportselector.countryselector.model.CountryItem

/** A city row of the country selector: its name, country and IATA code. */
class CityItemDelegate :
    AbsListItemAdapterDelegate<CountryItem.City, CountryItem, CityItemDelegate.ViewHolder>() {

    override fun isForViewType(item: CountryItem, items: MutableList<CountryItem>, position: Int) =
        item is CountryItem.City

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(CountryCityItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: CountryItem.City, holder: ViewHolder, payloads: MutableList<Any>) {
        // The views are looked up through itemView on every bind; the binding is used only to
        // inflate the row.
        holder.itemView.findViewById<TextView>(R.id.tvAirportName).text = item.place.name
        holder.itemView.findViewById<TextView>(R.id.tvBottomSubname).text = item.place.countryName
        // A null code leaves the IATA field empty; any other code is shown upper-cased, for
        // example "mow" as "MOW".
        holder.itemView.findViewById<TextView>(R.id.tvIata).text = item.place.code?.uppercase()
    }

    /**
     * Keeps only the root view; the binding itself is not stored.
     */
    class ViewHolder(binding: CountryCityItemViewBinding) : RecyclerView.ViewHolder(binding.root)
}
