/*
 * Binds one flight segment row: cities, airport names with IATA codes, dates, times, duration,
 * carrier line, header colour, airline logo and any technical stops. bind calls the helpers one
 * after another, and each writes straight into the inflated layout. Dates and times are parsed and
 * formatted in UTC. Because the input and output zones match, the text shows the supplied values
 * with no shift to the device zone. Rows are recycled, so the stop list is cleared and visibility
 * is set on both branches, which keeps an earlier item's state from showing.
 */
package cyvatix.flights.booking.assisted.ticket.adapter.delegate

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.date.DateUtils
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.ticket.model.TicketFlightItem
import cyvatix.flights.booking.assisted.ticket.model.TicketItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.utils.network.ImageUrlProvider

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_assisted_booking_ticket_details_flight.view.*

import ru.cyvatix.screen.ticket.presentation.widget.TechnicalStopView
import ru.cyvatix.utils.StringUtils

class TicketFlightDelegate : AbsListItemAdapterDelegate<TicketFlightItem, TicketItem, TicketFlightDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_assisted_booking_ticket_details_flight, parent, false)
    )

    /**
     * Accepts only TicketFlightItem, which keeps flight rows apart from the title and layover
     * delegates.
     */
    override fun isForViewType(item: TicketItem, items: List<TicketItem>, position: Int): Boolean =
        item is TicketFlightItem

    /**
     * Payloads are ignored, so every bind redraws the whole row.
     */
    override fun onBindViewHolder(item: TicketFlightItem, viewHolder: ViewHolder, payloads: MutableList<out Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView
        private val context = itemView.context

        @SuppressLint("SetTextI18n")
        fun bind(item: TicketFlightItem) {
            with(containerView) {
                tvDepartureName.text = item.departureCity
                // A null airport name becomes empty, so the text is the name, a space, then the
                // IATA code. A missing name still leaves the leading space.
                tvDepartureAirport.text = "${item.departureAirport ?: ""} ${item.departureIata}"

                tvArrivalName.text = item.arrivalCity
                tvArrivalAirport.text = "${item.arrivalAirport ?: ""} ${item.arrivalIata}"

                // Expects the date as year-month-day text and shows it as day, short month and
                // short weekday.
                tvDepartureDate.text = convertDate(item.departureDate)
                tvArrivalDate.text = convertDate(item.arrivalDate)

                tvDepartureTime.text = convertTime(item.departureTime)
                tvArrivalTime.text = convertTime(item.arrivalTime)

                tvFlightDuration.text = StringUtils.getDurationString(context, item.duration)

                setUpAircraftName(item.flightTitle)
                setStyle(item.segmentPositionInList, item.airlineCode, item.flightNumber)
                loadImage(item.airlineCode, item.flightNumber)

                // A non-empty list rebuilds the stop views. An empty list hides the container so a
                // recycled row shows no old stops.
                if (item.technicalStops.isNotEmpty()) addTechnicalStops(item.technicalStops)
                else llTechnicalStops.visibility = View.GONE
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun convertDate(date: String): String {
            // Parser and formatter share UTC, so parsing and reformatting adds no zone offset.
            // Both are built fresh on each call.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd").apply { timeZone = TimeZone.getTimeZone("Etc/UTC") }
            // Month and weekday names come from the short symbols DateUtils gives for this
            // context.
            val outputDateFormat = SimpleDateFormat("d MMM, EE", DateUtils.getFormatSymbolsShort(itemView.context))
                .apply { timeZone = TimeZone.getTimeZone("Etc/UTC") }
            return DateUtils.convertDateFromTo(date, inputDateFormat, outputDateFormat)
        }

        @SuppressLint("SimpleDateFormat")
        fun convertTime(time: String): String {
            // Input is 24-hour hours:minutes. Output uses whatever time pattern DateUtils returns
            // for this context.
            val inputDateFormat = SimpleDateFormat("HH:mm").apply { timeZone = TimeZone.getTimeZone("Etc/UTC") }
            val outputDateFormat = DateUtils.getDefaultTimeFormat(itemView.context).apply { timeZone = TimeZone.getTimeZone("Etc/UTC") }
            return DateUtils.convertDateFromTo(time, inputDateFormat, outputDateFormat)
        }

        /**
         * The empty branch clears the text on purpose, so a recycled row does not keep a previous
         * aircraft name.
         */
        fun setUpAircraftName(title: String) {
            // An empty title clears tvAircraftName.
            if (title.isNotEmpty()) {
                with(itemView) {
                    tvAircraftName.text = title
                    tvAircraftName.isClickable = false
                }
            } else {
                itemView.tvAircraftName.text = ""
            }
        }

        fun setStyle(positionNumber: Int, airlineCode: String, flightNumber: String) {
            with(itemView) {
                // mutate() gives this view its own drawable, so setting the colour does not tint
                // other views that share the same background. The cast throws if the background is
                // not a GradientDrawable.
                val background = headerView.background.mutate() as GradientDrawable
                val desiredColor = getSegmentHeaderColor(positionNumber)

                ivTransportationType.setImageResource(R.drawable.ic_plane_diag)
                background.setColor(desiredColor)
                // Fills the carrier line from a string resource, passing the airline code and
                // flight number as its arguments.
                tvCarrierInfo.text = resources.getString(R.string.ticket_flight_text, airlineCode, flightNumber)
            }
        }

        fun addTechnicalStops(technicalStops: List<TicketFlightItem.TechnicalStopModel>) {
            with(itemView) {
                // Old stop views are removed first; without this, rebinding would append
                // duplicates.
                llTechnicalStops.removeAllViews()

                for (stop in technicalStops) {
                    llTechnicalStops.addView(createTechnicalStopView(stop))
                }

                llTechnicalStops.visibility = View.VISIBLE
            }
        }

        fun createTechnicalStopView(stop: TicketFlightItem.TechnicalStopModel): TechnicalStopView {
            // The factory gets llTechnicalStops as the parent; the caller then adds the returned
            // view.
            val view = TechnicalStopView.Factory.create(itemView.llTechnicalStops)
            view.setData(stop.iata, stop.city)
            return view
        }

        /**
         * Only position 1 gets the variant colour. For example, positions 0 and 2 both use the
         * default header background.
         */
        fun getSegmentHeaderColor(positionNumber: Int) = when (positionNumber) {
            1 -> ContextCompat.getColor(itemView.context, R.color.ticket_details_flight_header_background_variant)
            else -> ContextCompat.getColor(itemView.context, R.color.ticket_details_flight_header_background)
        }

        fun loadImage(airlineCode: String, flightNumber: String) {
            itemView.apply {
                // A flight number that is not numeric, for example one with letters, is passed on
                // as null.
                val integerFlight = flightNumber.toIntOrNull()
                val desiredWidth = resources.getDimensionPixelSize(R.dimen.carrier_logo_width)
                val desiredHeight = resources.getDimensionPixelSize(R.dimen.carrier_logo_height)
                // True only when the night bits of uiMode are set to night-yes, so the logo URL
                // can ask for a dark variant.
                val isDarkMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

                val url = ImageUrlProvider.carrierLogoImage(airlineCode, integerFlight, desiredWidth, desiredHeight, isDarkMode)

                ivCarrierLogo.setImageURI(url)
            }
        }
    }
}
