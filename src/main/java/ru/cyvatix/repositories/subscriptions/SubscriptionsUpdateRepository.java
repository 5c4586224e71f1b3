package ru.cyvatix.repositories.subscriptions;

import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.List;

import io.reactivex.Observable;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

/**
 * Refreshes the subscribed tickets of a search once that search finishes: each one gets the price
 * the results give it now (and the change from the stored one), or is marked as gone from the
 * results. Java, because its callers read isSearching both as a property and as a method.
 */
public class SubscriptionsUpdateRepository {

    private final SubscriptionsDBHandler database;
    private final PublishRelay<String> updateEventsRelay = PublishRelay.create();
    @Nullable
    private volatile SearchParams updatingSearchParams;

    public SubscriptionsUpdateRepository(SubscriptionsDBHandler database) {
        this.database = database;
    }

    /** The ids of the ticket subscriptions stored anew, one per refreshed ticket. */
    public Observable<String> getUpdateEventsObservable() {
        return updateEventsRelay;
    }

    /** True while the subscriptions of a finished search are being refreshed. */
    public boolean isSearching() {
        return updatingSearchParams != null;
    }

    /** The params of the search whose subscriptions are being refreshed, null when none. */
    @Nullable
    public SearchParams updatingSearchParams() {
        return updatingSearchParams;
    }

    public void updateAfterSearchFinished(SearchData data, SearchParams searchParams) {
        List<TicketSubscriptionDBData> tickets = database.getTicketsBySearchParams(searchParams);
        if (tickets.isEmpty()) return;
        updatingSearchParams = searchParams;
        try {
            Long completionTime = data.getSearchCompletionTime();
            long searchTime = completionTime != null ? completionTime : System.currentTimeMillis();
            for (TicketSubscriptionDBData ticket : tickets) {
                Proposal found = findSameTicket(data.getProposals(), ticket.getProposal());
                if (found == null) {
                    ticket.setDisappearedFromResults(true);
                } else {
                    long price = found.getPurePrice();
                    ticket.setPriceDelta(price - ticket.getPrice());
                    ticket.setPrice(price);
                    ticket.setProposal(found);
                    ticket.setDisappearedFromResults(false);
                }
                ticket.setSearchId(data.getSearchId());
                ticket.setSearchTime(searchTime);
                database.updateTicket(ticket);
                updateEventsRelay.accept(ticket.getTicketId());
            }
        } finally {
            updatingSearchParams = null;
        }
    }

    /** The proposal of the same flights (places and departure times, leg by leg), null when none. */
    @Nullable
    private static Proposal findSameTicket(List<Proposal> proposals, Proposal ticket) {
        for (Proposal proposal : proposals) {
            if (sameFlights(proposal, ticket)) return proposal;
        }
        return null;
    }

    private static boolean sameFlights(Proposal first, Proposal second) {
        if (first.getSegments().size() != second.getSegments().size()) return false;
        for (int i = 0; i < first.getSegments().size(); i++) {
            List<Flight> firstFlights = first.getSegments().get(i).getFlights();
            List<Flight> secondFlights = second.getSegments().get(i).getFlights();
            if (firstFlights.size() != secondFlights.size()) return false;
            for (int j = 0; j < firstFlights.size(); j++) {
                Flight a = firstFlights.get(j);
                Flight b = secondFlights.get(j);
                if (!a.getDeparture().equals(b.getDeparture()) || !a.getArrival().equals(b.getArrival())
                        || a.getLocalDepartureTimestamp() != b.getLocalDepartureTimestamp()) {
                    return false;
                }
            }
        }
        return true;
    }
}
