/*
 * Builds the destination picker list in one of two forms. Search results are grouped into cities,
 * hotels, airports and other points of interest. The default screen shows map-point and
 * current-location rows, then nearby cities and history. Each setData call builds a flat list of
 * sealed Item rows, puts a group title before every non-empty group, and replaces the adapter
 * contents wholesale. getItemViewType maps a row to a view type, onCreateViewHolder inflates its
 * layout, and onBindViewHolder fills in text and click handlers. Every click becomes a ViewAction
 * pushed onto the shared relay, and whoever subscribes to it decides what follows.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.sdk.kotlin.isAirport
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.view.CurrentLocationView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The adapter keeps no selection state; it only reports taps through actionRelay.
 */
class DestinationPickerAdapter(
    private val actionRelay: PublishRelay<DestinationPickerView.ViewAction>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions from RecyclerView index straight into this list, so it is replaced only through
     * updateData, which also sends the change notification.
     */
    private val data = mutableListOf<Item>()

    /**
     * Groups come in a fixed order, and an empty group gets no title. For example, 2 cities, 0
     * hotels, 1 airport and 0 pois give 5 rows: title, city, city, title, airport.
     */
    fun setData(
        cities: List<DestinationData.City>,
        hotels: List<DestinationData.Hotel>,
        airports: List<DestinationData.Poi>,
        pois: List<DestinationData.Poi>
    ) {
        // The local list shadows the field, so the shown contents stay intact until the whole new
        // list is built.
        val data = mutableListOf<Item>()
        if (cities.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_cities))
            data.addAll(cities.map(Item::DestinationCityItem))
        }
        if (hotels.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_hotels))
            data.addAll(hotels.map(Item::DestinationHotelItem))
        }
        if (airports.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_airports))
            data.addAll(airports.map(Item::DestinationPoiItem))
        }
        if (pois.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_pois))
            data.addAll(pois.map(Item::DestinationPoiItem))
        }

        updateData(data)
    }

    /**
     * The four leading rows are added even when both lists are empty. For example, one local city
     * and two history entries give 4 + 2 + 3 = 9 rows.
     */
    fun setData(history: List<DestinationData>, locations: List<DestinationData.City>) {
        val data = mutableListOf<Item>().apply {
            add(Item.TopDividerItem)
            add(Item.MapPointItem)
            add(Item.DividerItem)
            add(Item.MyLocationItem)
        }

        if (locations.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_local))
            data.addAll(locations.map(Item::DestinationCityItem))
        }
        if (history.isNotEmpty()) {
            data.add(Item.GroupTitleItem(R.string.hl_dp_group_title_history))
            data.addAll(history.map {
                // History mixes destination subtypes, so each one is mapped to its own row kind;
                // any other subtype throws and aborts the whole call before the adapter changes.
                when (it) {
                    is DestinationData.City -> Item.DestinationCityItem(it)
                    is DestinationData.Hotel -> Item.DestinationHotelItem(it)
                    is DestinationData.Poi -> Item.DestinationPoiItem(it)
                    else -> throw IllegalArgumentException("History item isn't defined")
                }
            })
        }

        updateData(data)
    }

    private fun updateData(items: List<Item>) {
        data.clear()
        data.addAll(items)
        // No diff is computed, so every visible row is rebound and no item animations run.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = data[position]) {
            is Item.GroupTitleItem -> VIEW_TYPE_GROUP_TITLE
            is Item.DestinationCityItem -> VIEW_TYPE_DESTINATION_CITY
            is Item.DestinationHotelItem -> VIEW_TYPE_DESTINATION_HOTEL
            is Item.MyLocationItem -> VIEW_TYPE_MY_LOCATION
            is Item.MapPointItem -> VIEW_TYPE_MAP_POINT
            is Item.DividerItem -> VIEW_TYPE_DIVIDER
            is Item.TopDividerItem -> VIEW_TYPE_TOP_DIVIDER
            is Item.DestinationPoiItem -> {
                // The row type comes from the poi data itself, not from which list the item
                // arrived in. An entry in the pois list that is an airport still gets the airport
                // type.
                if (item.data.poiData.isAirport()) VIEW_TYPE_AIRPORT else VIEW_TYPE_POI
            }
        }
    }

    /**
     * City and hotel rows share one layout, and airport and POI rows share another. The divider,
     * location, map-point and top-spacer rows use anonymous holders because nothing is bound to
     * them later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DESTINATION_CITY, VIEW_TYPE_DESTINATION_HOTEL -> {
                DestinationViewHolder(
                    parent.inflateView(R.layout.hl_view_dp_list_item)
                )
            }
            VIEW_TYPE_GROUP_TITLE -> {
                GroupTitleViewHolder(
                    parent.inflateView(R.layout.hl_view_dp_list_group_title)
                )
            }
            VIEW_TYPE_DIVIDER -> {
                object : RecyclerView.ViewHolder(parent.inflateView<View>(R.layout.hl_view_dp_list_divider)) {}
            }
            VIEW_TYPE_MY_LOCATION -> {
                object : RecyclerView.ViewHolder(inflateMyLocationView(parent)) {}
            }
            VIEW_TYPE_MAP_POINT -> {
                object : RecyclerView.ViewHolder(inflateMapPointView(parent)) {}
            }
            VIEW_TYPE_TOP_DIVIDER -> {
                object : RecyclerView.ViewHolder(inflateTopDivider(parent)) {}
            }
            VIEW_TYPE_AIRPORT, VIEW_TYPE_POI -> {
                LocationViewHolder(
                    parent.inflateView(R.layout.hl_view_dp_list_item_location)
                )
            }
            else -> error("invalid destination view type: $viewType")
        }
    }

    /**
     * The top spacer is an empty Space with zero width and a height taken from the dimension
     * resource, so it only pushes the list down.
     */
    private fun inflateTopDivider(parent: ViewGroup) = Space(parent.context).also {
        val topOffset = parent.context.resources.getDimensionPixelSize(R.dimen.hl_dp_list_top_offset)
        it.layoutParams = ViewGroup.LayoutParams(0, topOffset)
    }

    /**
     * This row carries no per-position data, so its click listener is attached once here instead
     * of in onBindViewHolder.
     */
    private fun inflateMapPointView(parent: ViewGroup) = parent.inflateView<View>(R.layout.hl_destination_map_point_item).also {
        it.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                actionRelay.accept(DestinationPickerView.ViewAction.MapPointClicked)
            }
        })
    }

    private fun inflateMyLocationView(parent: ViewGroup) = parent.inflateView<CurrentLocationView>(
        R.layout.hl_my_location_dp_list_item
    ).apply {
        // The view reports a LatLng, which is converted to coordinates before being emitted.
        setLocationListener { latLng ->
            actionRelay.accept(DestinationPickerView.ViewAction.UserLocationClicked(latLng.toCoordinates()))
        }
    }

    /**
     * Only rows that carry data are bound; the static rows match no branch. The casts depend on
     * onCreateViewHolder pairing each view type with this holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_GROUP_TITLE -> setUpGroupTitle(
                holder as GroupTitleViewHolder,
                (data[position] as Item.GroupTitleItem).titleRes
            )
            VIEW_TYPE_DESTINATION_CITY -> setUpCity(
                holder as DestinationViewHolder,
                (data[position] as Item.DestinationCityItem).data
            )
            VIEW_TYPE_DESTINATION_HOTEL -> setUpHotel(
                holder as DestinationViewHolder,
                (data[position] as Item.DestinationHotelItem).data
            )
            VIEW_TYPE_AIRPORT, VIEW_TYPE_POI -> setUpPoi(
                holder as LocationViewHolder,
                (data[position] as Item.DestinationPoiItem).data
            )
        }
    }

    private fun setUpGroupTitle(holder: GroupTitleViewHolder, @StringRes titleRes: Int) {
        holder.title.text = holder.title.context.getString(titleRes)
    }

    @SuppressLint("SetTextI18n")
    private fun setUpCity(holder: DestinationViewHolder, destination: DestinationData.City) {
        with(holder) {
            // City and hotel rows share holders, so both icon flags are set on every bind to undo
            // whatever a recycled view showed.
            iconHotel.isVisible = false
            iconMarker.isVisible = true
            destinationName.text = buildString {
                // Falls back to the country when parentNames is empty. A city "Nice" with empty
                // parentNames and country "France" reads "Nice, France".
                val parentNamesOrCountry = with(destination.city) { parentNames.takeIf { it.isNotEmpty() } ?: countryName }
                append(destination.city.name)
                append(", ")
                append(parentNamesOrCountry)
            }
            // The hotel-count line is hidden at zero, but its text is still set; the plural form
            // is picked by the same count.
            destinationLocation.isVisible = destination.hotelsCount != 0
            destinationLocation.text = itemView.context.resources.getQuantityString(R.plurals.hl_hotel_num, destination.hotelsCount, destination.hotelsCount)
            // The listener is replaced on every bind, so a recycled view emits the destination it
            // currently shows.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    actionRelay.accept(DestinationPickerView.ViewAction.DestinationClicked(destination))
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUpHotel(holder: DestinationViewHolder, destination: DestinationData.Hotel) {
        with(holder) {
            iconHotel.isVisible = true
            iconMarker.isVisible = false
            destinationName.text = destination.hotel.name
            // Shows the hotel's city, followed by its parent names when there are any.
            destinationLocation.text = with(destination.hotel.city) {
                if (parentNames.isNotEmpty()) "$name, $parentNames" else name
            }
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    actionRelay.accept(DestinationPickerView.ViewAction.DestinationClicked(destination))
                }
            })
        }
    }

    private fun setUpPoi(holder: LocationViewHolder, location: DestinationData.Poi) {
        with(holder) {
            // A null name shows as empty text, so a recycled row never keeps a previous label.
            locationName.text = location.locationName.orEmpty()

            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    actionRelay.accept(DestinationPickerView.ViewAction.DestinationClicked(location))
                }
            })
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * The group-title layout's root must itself be a TextView, because it is passed straight in as
     * title.
     */
    class GroupTitleViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * The child views are looked up once per holder and reused across binds.
     */
    class DestinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconHotel: View = itemView.findViewById(R.id.ic_hotel)
        val iconMarker: View = itemView.findViewById(R.id.ic_marker)
        val destinationName: TextView = itemView.findViewById(R.id.destination_name)
        val destinationLocation: TextView = itemView.findViewById(R.id.destination_location)
    }

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationName: TextView = itemView.findViewById(R.id.locationName)
    }

    /**
     * Because the class is sealed, the when in getItemViewType is exhaustive and needs no else
     * branch.
     */
    private sealed class Item {
        data class GroupTitleItem(@StringRes val titleRes: Int) : Item()
        data class DestinationCityItem(val data: DestinationData.City) : Item()
        data class DestinationHotelItem(val data: DestinationData.Hotel) : Item()
        data class DestinationPoiItem(val data: DestinationData.Poi) : Item()
        object MyLocationItem : Item()
        object MapPointItem : Item()
        object DividerItem : Item()
        object TopDividerItem : Item()
    }

    /**
     * The values only need to be distinct; onCreateViewHolder throws on any value not listed here.
     */
    companion object {

        private const val VIEW_TYPE_GROUP_TITLE = 1
        private const val VIEW_TYPE_TOP_DIVIDER = 2
        private const val VIEW_TYPE_DIVIDER = 3
        private const val VIEW_TYPE_MY_LOCATION = 4
        private const val VIEW_TYPE_MAP_POINT = 5
        private const val VIEW_TYPE_DESTINATION_CITY = 6
        private const val VIEW_TYPE_DESTINATION_HOTEL = 7
        private const val VIEW_TYPE_AIRPORT = 8
        private const val VIEW_TYPE_POI = 9
    }
}

// Inflates the layout into this group without attaching it and casts the root to the expected view type.
private inline fun <reified T : View> ViewGroup.inflateView(@LayoutRes layoutRes: Int): T {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // Because T is reified, the cast is checked, and a layout whose root is not a T throws
    // ClassCastException here.
    return inflater.inflate(layoutRes, this, false) as T
}
