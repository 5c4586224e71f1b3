/*
 * Supplies four adapter delegates for a favorites list whose items are typed Any. Each delegate
 * claims one FavoriteItemModel subtype in isForViewType and inflates its own row layout. The Title
 * delegate sets only the text's alignment. The Description and Loading delegates show fixed
 * layouts and bind nothing. ItemDelegate fills the city's name and country, and sends taps on a
 * city row into the clicks relay it is given.
 */
package com.calbelor.feature.favorites

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener

/**
 * RecyclerView attaches holder views itself, so the row is inflated with the parent's layout
 * params but attachToRoot stays false.
 */
private fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * Keeps the row's root as a TextView, so binding can change its gravity without a lookup.
 */
private class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

internal class TitleDelegate : AbsListItemAdapterDelegate<FavoriteItemModel.Title, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is FavoriteItemModel.Title

    // The cast holds only while the root of hl_favorites_title is a TextView.
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TextHolder(parent.inflate(R.layout.hl_favorites_title) as TextView)

    // The holder cast relies on onCreateViewHolder above creating every holder this delegate
    // binds. Both gravities are assigned, so a recycled title never keeps a stale alignment:
    // noCities true centres it, and false starts it at the leading edge.
    override fun onBindViewHolder(item: FavoriteItemModel.Title, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as TextHolder).text.gravity = if (item.noCities) Gravity.CENTER_HORIZONTAL else Gravity.START
    }
}

internal class DescriptionDelegate : AbsListItemAdapterDelegate<FavoriteItemModel.Description, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is FavoriteItemModel.Description

    /**
     * An anonymous holder is enough, since nothing in this row changes per item.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.hl_favorites_description)) {}

    override fun onBindViewHolder(item: FavoriteItemModel.Description, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
}

internal class LoadingDelegate : AbsListItemAdapterDelegate<FavoriteItemModel.Loading, Any, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is FavoriteItemModel.Loading

    /**
     * As with Description, the loading row is fixed, so its holder stores nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.hl_favorites_loading)) {}

    override fun onBindViewHolder(item: FavoriteItemModel.Loading, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
}

/** A favourite city's cell: its name and country; a tap sends the city to [clicks]. */
internal class ItemDelegate(
    private val clicks: PublishRelay<FavoriteItemModel.CityItem>
) : AbsListItemAdapterDelegate<FavoriteItemModel.CityItem, Any, ItemDelegate.CityHolder>() {

    /**
     * Looks up both text views once per holder instead of on every bind.
     */
    class CityHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.cityName)
        val country: TextView = view.findViewById(R.id.countryName)
        /**
         * The city bound last; it stays null until the first bind.
         */
        var item: FavoriteItemModel.CityItem? = null
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is FavoriteItemModel.CityItem

    /**
     * The click listener is set once per holder, not on each bind, and reads holder.item at tap
     * time, so a reused holder reports its current city.
     */
    override fun onCreateViewHolder(parent: ViewGroup): CityHolder =
        CityHolder(parent.inflate(R.layout.hl_favorites_city)).also { holder ->
            holder.itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // Before any bind, item is null and a tap sends nothing.
                    holder.item?.let(clicks::accept)
                }
            })
        }

    override fun onBindViewHolder(item: FavoriteItemModel.CityItem, holder: CityHolder, payloads: MutableList<Any>) {
        // Storing the item comes first, so a tap that follows this bind sends this city.
        holder.item = item
        holder.name.text = item.city.name
        holder.country.text = item.city.countryName
    }
}
