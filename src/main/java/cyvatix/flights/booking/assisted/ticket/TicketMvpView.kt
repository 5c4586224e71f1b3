/*
 * View contract: bind receives a State that carries the complete list of ticket rows to display.
 */
package cyvatix.flights.booking.assisted.ticket

import cyvatix.flights.booking.assisted.ticket.model.TicketItem
import com.hannesdorfmann.mosby.mvp.MvpView

interface TicketMvpView :
        MvpView {
    fun bind(state: State)

    data class State(val items: List<TicketItem>)
}
