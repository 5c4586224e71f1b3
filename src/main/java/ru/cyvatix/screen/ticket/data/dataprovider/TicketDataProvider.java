package ru.cyvatix.screen.ticket.data.dataprovider;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.SearchParams;

/**
 * The ticket screen's ticket as a v1 proposal, with the v1 params of its search, the time that
 * search was made (milliseconds), the airlines and airports by IATA code, and the tickets it may be
 * switched to: what the flight info, the sharing and the v1 data source read.
 * Java, because its callers read the ticket both as a property and as a method.
 */
public interface TicketDataProvider {

    Proposal getTicket();

    SearchParams searchParams();

    long searchTimestamp();

    Map<String, AirlineData> airlines();

    Map<String, AirportData> airports();

    /** The tickets the screen's ticket is looked up among (and its upsales taken from). */
    List<Proposal> filteredTickets();

    /** The ticket {@code sign}, again whenever it changes. */
    Observable<Proposal> observeTicket(String sign);

    /** Makes {@code sign} the provider's current ticket. */
    void changeTicket(String sign);
}
