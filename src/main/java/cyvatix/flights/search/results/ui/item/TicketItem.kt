/*
 * Shows one flight ticket as a row in a Groupie list by passing a TicketViewState to the
 * ticketView in its layout. List diffing calls isSameAs, hasSameContentAs and getChangePayload.
 * When only the total price differs, a PriceChanged payload reaches the three-argument bind, which
 * updates just the price instead of rebinding the whole ticket.
 */
package cyvatix.flights.search.results.ui.item

import android.view.View
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.databinding.ItemResultTicketBinding
import cyvatix.flights.search.results.ticket.model.TicketViewState
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * The row's identity is signature, so the same ticket keeps its row when its price or other
 * fields change.
 */
internal class TicketItem(
    val ticket: TicketViewState
) : BindableItem<ItemResultTicketBinding>() {
    override fun getLayout(): Int =
        R.layout.item_result_ticket

    override fun initializeViewBinding(view: View): ItemResultTicketBinding =
        ItemResultTicketBinding.bind(view)

    override fun bind(binding: ItemResultTicketBinding, position: Int) {
        binding.ticketView.setData(ticket)
    }

    override fun bind(binding: ItemResultTicketBinding, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind, as for a new row or a change that getChangePayload
        // did not reduce to a price.
        if (payloads.isEmpty()) {
            bind(binding, position)
        } else {
            // Payloads of other types are skipped, and several PriceChanged payloads are applied
            // in order, so the last price wins.
            payloads.forEach { payload ->
                if (payload is Payloads) {
                    when (payload) {
                        is Payloads.PriceChanged -> {
                            binding.ticketView.setPrice(payload.newPrice)
                        }
                    }
                }
            }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean =
        other is TicketItem && ticket.signature == other.ticket.signature

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is TicketItem && ticket == other.ticket

    /**
     * For the same ticket where only totalPrice differs, only the new price is sent, so the view
     * updates just its price.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        // The copy comparison checks that totalPrice is the only field that differs; any other
        // change goes to super, which gives a full rebind.
        return if (newItem is TicketItem &&
            ticket.signature == newItem.ticket.signature &&
            ticket.totalPrice != newItem.ticket.totalPrice &&
            ticket.copy(totalPrice = newItem.ticket.totalPrice) == newItem.ticket
        ) {
            Payloads.PriceChanged(
                newItem.ticket.totalPrice
            )
        } else {
            super.getChangePayload(newItem)
        }
    }

    internal sealed class Payloads {
        data class PriceChanged(
            val newPrice: String
        ) : Payloads()
    }
}
