package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

/**
 * The baggage row of the ticket details: what baggage the ticket holds and whether baggage can be
 * added for an extra price.
 */
data class TicketBaggageUpsellItem(
    val baggageState: BaggageState,
    val upsellState: UpsellState
) : TicketItem {

    sealed class BaggageState {
        data class Included(val description: String) : BaggageState()
        object NotIncluded : BaggageState()
    }

    sealed class UpsellState {
        sealed class Available : UpsellState() {
            object Added : Available()
            data class NotAdded(val extraPriceString: String) : Available()
        }

        object NotAvailable : UpsellState()
    }
}
