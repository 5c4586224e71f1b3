/*
 * Binds a layover row between two flights. It shows a stop-over line, an airport line and the
 * transfer duration. The stop-over line names the city, or falls back to the IATA code when no
 * city is given. The airport line appears only when the transfer stays within one airport;
 * otherwise the row shows an airport-change alert.
 */
package cyvatix.flights.booking.assisted.ticket.adapter.delegate

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.ticket.model.TicketItem
import cyvatix.flights.booking.assisted.ticket.model.TicketLayoverItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_assisted_booking_ticket_flight_transfer.view.*

import ru.cyvatix.utils.StringUtils

class TicketLayoverDelegate : AbsListItemAdapterDelegate<TicketLayoverItem, TicketItem, TicketLayoverDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): TicketLayoverDelegate.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_assisted_booking_ticket_flight_transfer, parent, false)
        )
    }

    /**
     * Accepts only TicketLayoverItem.
     */
    override fun isForViewType(item: TicketItem, items: List<TicketItem>, position: Int): Boolean =
        item is TicketLayoverItem

    override fun onBindViewHolder(
        item: TicketLayoverItem,
        viewHolder: TicketLayoverDelegate.ViewHolder,
        payloads: MutableList<out Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView
        private val context = itemView.context

        fun bind(item: TicketLayoverItem) {
            // The item's cityNamePr is what gets passed in as cityName.
            setUpCityText(item.cityNamePr, item.departureIata, item.airportName, item.isSameAirport)
            containerView.tvDuration.text = StringUtils.getDurationString(context, item.transferDuration)
        }

        @SuppressLint("SetTextI18n")
        fun setUpCityText(cityName: String?, iata: String, airportName: String?, isSameAirport: Boolean) {
            // tvCity is made visible on every bind; only tvAirportName toggles between rows.
            containerView.tvCity.visibility = View.VISIBLE
            val upperIata = iata.toUpperCase()
            // A change of airport shows the alert with the upper-cased code and hides the airport
            // line.
            if (!isSameAirport) {
                containerView.tvCity.text = itemView.resources.getString(R.string.stop_over_alert_airport, upperIata)
                containerView.tvAirportName.visibility = View.GONE
            } else {
                // Uses the city template when a city name exists and the IATA template when it is
                // null.
                containerView.tvCity.text = cityName?.let { context.getString(R.string.one_stop_over_city, it) } ?: run { context.getString(R.string.one_stop_over_iata, upperIata) }
                // Writes the airport name, a comma, then the upper-cased code.
                containerView.tvAirportName.text = "$airportName, $upperIata"
                containerView.tvAirportName.visibility = View.VISIBLE
            }
        }
    }
}
