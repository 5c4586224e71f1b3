package ru.cyvatix.screen.ticket.features.baggage.domain;

import ru.cyvatix.screen.ticket.data.repository.CurrentTicketRepository;
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType;

/**
 * The baggage upsell of a ticket screen: while it is on, the screen shows and buys the ticket's
 * offer with baggage. Java, because its callers read isUpsellEnabled both as a property and as a
 * method.
 */
public class TicketBaggageUpsellInteractor {

    private final CurrentTicketRepository repository;

    public TicketBaggageUpsellInteractor(CurrentTicketRepository repository) {
        this.repository = repository;
    }

    public boolean isUpsellEnabled() {
        return repository.getSelectedOfferType() == TicketOfferType.BAGGAGE;
    }

    public void switchBaggageUpsellState() {
        repository.setSelectedOfferType(isUpsellEnabled() ? TicketOfferType.MAIN : TicketOfferType.BAGGAGE);
    }
}
