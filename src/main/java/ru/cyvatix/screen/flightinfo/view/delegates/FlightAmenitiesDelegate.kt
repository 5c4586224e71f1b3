/*
 * Adapter delegate for FlightInfoViewItem.FlightAmenitiesDetails items that fills a container with
 * one FlightAmenityView per amenity present. bind clears the container, then adds views in a fixed
 * order: food, Wi-Fi, entertainment, power. These map to the FOOD, WIFI, MULTIMEDIA and USB types.
 * createView builds each view with its own spacing and a paid or free label.
 */
package ru.cyvatix.screen.flightinfo.view.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.dpToPx
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_info_amenities.*
import ru.cyvatix.api.planes.model.Amenity
import ru.cyvatix.base.R
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView.AmenityType
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView.AmenityType.FOOD
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView.AmenityType.MULTIMEDIA
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView.AmenityType.USB
import ru.cyvatix.screen.flightinfo.view.FlightAmenityView.AmenityType.WIFI
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem

class FlightAmenitiesDelegate :
    AbsListItemAdapterDelegate<FlightInfoViewItem.FlightAmenitiesDetails, FlightInfoViewItem, FlightAmenitiesDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_flight_info_amenities, parent, false)
    )

    override fun isForViewType(
        item: FlightInfoViewItem,
        items: MutableList<FlightInfoViewItem>,
        i: Int
    ): Boolean = item is FlightInfoViewItem.FlightAmenitiesDetails

    override fun onBindViewHolder(
        item: FlightInfoViewItem.FlightAmenitiesDetails,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(item: FlightInfoViewItem.FlightAmenitiesDetails): Unit? {
            val amenitiesData = item.amenities

            // Holders are reused for other items, so old amenity views are removed first; without
            // this, each rebind would append another set.
            servicesListContainer.removeAllViews()
            servicesListContainer.addNotNull(amenitiesData.food?.createView(FOOD))
            servicesListContainer.addNotNull(amenitiesData.wifi?.createView(WIFI))
            servicesListContainer.addNotNull(amenitiesData.entertainment?.createView(MULTIMEDIA))
            // bind returns the result of this last call: null when power is absent, Unit when its
            // view was added. onBindViewHolder does not use this value.
            return servicesListContainer.addNotNull(amenitiesData.power?.createView(USB))
        }

        private fun Amenity.createView(type: AmenityType): FlightAmenityView {
            return FlightAmenityView(itemView.context).apply {
                // The 8 dp of top and bottom padding and the 16 dp bottom margin are converted to
                // pixels with dpToPx and truncated with toInt.
                setPadding(0, itemView.dpToPx(8).toInt(), 0, itemView.dpToPx(8).toInt())
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    bottomMargin = itemView.dpToPx(16).toInt()
                }
                // paid picks the paid or free label string, and exists sets isAvailable, so an
                // amenity that is listed but not available still gets a view.
                setData(
                    name = description,
                    listText = if (paid) itemView.getString(R.string.paid) else itemView.getString(R.string.free),
                    flightInfoType = type,
                    isAvailable = exists
                )
            }
        }

        /**
         * This private ViewGroup extension is the addNotNull used in bind. A null view is skipped
         * and yields null instead of Unit.
         */
        private fun ViewGroup.addNotNull(view: View?): Unit? = view?.let { addView(it) }
    }
}
