/*
 * Binds a segment header row. The origin and destination are joined by the range template. A
 * duration line is shown only when the item's duration is positive.
 */
package cyvatix.flights.booking.assisted.ticket.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.ticket.model.TicketItem
import cyvatix.flights.booking.assisted.ticket.model.TicketTitleItem

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_assisted_booking_ticket_details_segment_header.view.*

import ru.cyvatix.utils.StringUtils

class TicketTitleDelegate : AbsListItemAdapterDelegate<TicketTitleItem, TicketItem, TicketTitleDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.view_assisted_booking_ticket_details_segment_header, parent, false)
    )

    /**
     * Accepts only TicketTitleItem.
     */
    override fun isForViewType(item: TicketItem, items: List<TicketItem>, position: Int): Boolean =
        item is TicketTitleItem

    override fun onBindViewHolder(item: TicketTitleItem, viewHolder: ViewHolder, payloads: MutableList<out Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), LayoutContainer {

        override val containerView: View = itemView
        val context = itemView.context

        /**
         * Both branches set visibility, so a recycled header never keeps the previous item's
         * duration state.
         */
        fun bind(item: TicketTitleItem) {
            containerView.tvCitiesHeader.text =
                context.getString(R.string.range_template_en_dash, item.origin, item.destination)

            // A duration of zero or less hides the line. Any positive value shows it, formatted by
            // StringUtils.
            if (item.duration > 0) {
                containerView.tvDurationHeader.visibility = View.VISIBLE
                containerView.tvDurationHeader.text = StringUtils.getDurationString(context, item.duration)
            } else {
                containerView.tvDurationHeader.visibility = View.GONE
            }
        }
    }
}
