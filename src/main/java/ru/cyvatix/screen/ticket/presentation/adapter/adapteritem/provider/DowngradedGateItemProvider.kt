/*
 * Builds the downgraded-gate item for the ticket list. It either offers a cheaper overridden offer
 * or warns about the currently selected offer. getItem tries the offer path first and falls back
 * to the warning only when that path yields null. Both paths read the current ticket's selected
 * offer. Both turn a TicketOffer into an item through the extension mappers below, which require
 * the gate to have a carrier IATA code.
 */
package ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.provider

import cyvatix.search.shared.modelids.GateId
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.downgrade.GetOverriddenDowngradedOfferUseCase
import ru.cyvatix.screen.ticket.features.downgrade.IsSelectedOfferFromDowngradedGateUseCase
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketDowngradedGateItem
import ru.cyvatix.screen.ticket.presentation.util.TicketPriceFormatter

class DowngradedGateItemProvider(
    private val getTicket: GetCurrentTicketUseCase,
    private val getOverriddenDowngradedOffer: GetOverriddenDowngradedOfferUseCase,
    private val isSelectedOfferFromDowngradedGate: IsSelectedOfferFromDowngradedGateUseCase,
    private val priceFormatter: TicketPriceFormatter
) {

    /**
     * Example: an overridden price of 90 against a selected price of 100 gives an Offer. An equal
     * or higher price gives null here, so the Warning check runs instead.
     */
    fun getItem(): TicketDowngradedGateItem? = getOfferItem() ?: getWarningItem()

    fun getOfferItem(): TicketDowngradedGateItem.Offer? {
        // Null when there is no overridden offer, or when its unifiedPrice is not strictly below
        // the selected offer's.
        return getOverriddenDowngradedOffer()
            ?.takeIf { it.unifiedPrice < getTicket().selectedOffer.unifiedPrice }
            ?.toDowngradedGateOffer()
    }

    fun getWarningItem(): TicketDowngradedGateItem.Warning? =
        isSelectedOfferFromDowngradedGate()
            .takeIf { it }
            ?.let { getTicket().selectedOffer.toDowngradedGateWarning() }

    fun TicketOffer.toDowngradedGateWarning(): TicketDowngradedGateItem.Warning {
        return TicketDowngradedGateItem.Warning(
            carrierIata = getCarrierIata(),
            gateName = gateInfo.name
        )
    }

    fun TicketOffer.toDowngradedGateOffer(): TicketDowngradedGateItem.Offer {
        return TicketDowngradedGateItem.Offer(
            offerCode = offerCode,
            price = priceFormatter.format(unifiedPrice),
            carrierIata = getCarrierIata(),
            gateName = gateInfo.name
        )
    }

    fun TicketOffer.getCarrierIata(): String {
        // Throws IllegalStateException naming the gate id when carrierIata is null, so both
        // mappers fail instead of producing an item without a carrier code.
        return checkNotNull(gateInfo.carrierIata) { "Carrier iata for gate ${gateInfo.id} must exist" }
    }
}
