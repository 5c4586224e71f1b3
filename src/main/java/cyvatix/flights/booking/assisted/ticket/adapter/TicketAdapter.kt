/*
 * Shows a mixed list of ticket rows in a RecyclerView; each item goes to whichever of the title,
 * flight or layover delegates accepts its type.
 */
package cyvatix.flights.booking.assisted.ticket.adapter

import cyvatix.flights.booking.assisted.ticket.adapter.delegate.TicketFlightDelegate
import cyvatix.flights.booking.assisted.ticket.adapter.delegate.TicketLayoverDelegate
import cyvatix.flights.booking.assisted.ticket.adapter.delegate.TicketTitleDelegate
import cyvatix.flights.booking.assisted.ticket.model.TicketItem

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class TicketAdapter : ListDelegationAdapter<List<TicketItem>>() {

    init {
        with(delegatesManager) {
            addDelegate(TicketTitleDelegate())
            addDelegate(TicketFlightDelegate())
            addDelegate(TicketLayoverDelegate())
        }
        // Starts from an empty list until setItems supplies real data.
        items = listOf()
    }

    /**
     * Swaps in the whole list and redraws every row with no diffing, so any change rebinds all
     * visible rows.
     */
    override fun setItems(items: List<TicketItem>?) {
        this.items = items
        notifyDataSetChanged()
    }
}
