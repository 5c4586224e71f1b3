package ru.cyvatix.screen.ticket.features.downgrade

import ru.cyvatix.screen.ticket.adapter.v1.downgrade.GetOfferSelectionRuleUseCase
import ru.cyvatix.screen.ticket.domain.usecase.ticket.GetCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.offer.model.TicketOffer

/** Whether the screen's selected offer comes from a gate that the gates-downgrade rule names. */
class IsSelectedOfferFromDowngradedGateUseCase(
    private val getTicket: GetCurrentTicketUseCase,
    private val getOfferSelectionRule: GetOfferSelectionRuleUseCase,
) {
    operator fun invoke(): Boolean {
        val rule = getOfferSelectionRule() ?: return false
        return getTicket().selectedOffer.gateInfo.id in rule.gates
    }
}

/**
 * The cheapest offer of the screen's ticket from a downgraded gate, when the rule applies on the
 * results (so that the selected offer was chosen over it); null otherwise.
 */
class GetOverriddenDowngradedOfferUseCase(
    private val getTicket: GetCurrentTicketUseCase,
    private val getOfferSelectionRule: GetOfferSelectionRuleUseCase,
) {
    operator fun invoke(): TicketOffer? {
        val rule = getOfferSelectionRule()?.takeIf { it.downgradeOnResults } ?: return null
        return getTicket().allOffers
            .filter { it.gateInfo.id in rule.gates }
            .minByOrNull { it.unifiedPrice.forAll }
    }
}
