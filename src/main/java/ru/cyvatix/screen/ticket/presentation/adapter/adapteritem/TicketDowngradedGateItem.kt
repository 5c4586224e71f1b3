package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem

/**
 * A gate whose offers the app puts back: either its cheaper offer of this ticket, which can still be
 * bought ([Offer]), or a warning that the selected offer comes from such a gate ([Warning]).
 */
sealed class TicketDowngradedGateItem : TicketItem {

    abstract val carrierIata: String
    abstract val gateName: String

    data class Offer(
        val offerCode: String,
        val price: String,
        override val carrierIata: String,
        override val gateName: String,
    ) : TicketDowngradedGateItem()

    data class Warning(
        override val carrierIata: String,
        override val gateName: String,
    ) : TicketDowngradedGateItem()
}
