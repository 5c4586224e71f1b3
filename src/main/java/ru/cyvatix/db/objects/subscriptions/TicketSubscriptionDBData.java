package ru.cyvatix.db.objects.subscriptions;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import org.threeten.bp.LocalDate;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.SearchParams;

/**
 * A ticket the user subscribed to, as the app keeps it: the search it came from, the ticket as last
 * seen, its price then and the change from the price before ({@code priceDelta}), and the search
 * that last refreshed it ({@code searchId}, {@code searchTime} in milliseconds, 0 for none).
 * Java, because its callers read the flags both as properties and as methods.
 */
@Entity(tableName = "ticket_subscriptions", indices = {@Index("searchParamsHash")})
@TypeConverters(SubscriptionsDbConverters.class)
public class TicketSubscriptionDBData {

    @PrimaryKey
    @NonNull
    private String ticketId;
    @NonNull
    private SearchParams searchParams;
    @NonNull
    private String searchParamsHash;
    @NonNull
    private Proposal proposal;
    private long price;
    private long priceDelta;
    @NonNull
    private String searchId;
    private long searchTime;
    /** ISO date-time of the subscription. */
    @NonNull
    private String createdAt;
    private boolean disappearedFromResults;

    public TicketSubscriptionDBData(@NonNull String ticketId, @NonNull SearchParams searchParams,
                                    @NonNull Proposal proposal, long price, @NonNull String searchId,
                                    long searchTime, @NonNull String createdAt) {
        this.ticketId = ticketId;
        this.searchParams = searchParams;
        this.searchParamsHash = searchParams.getHashString();
        this.proposal = proposal;
        this.price = price;
        this.searchId = searchId;
        this.searchTime = searchTime;
        this.createdAt = createdAt;
    }

    @NonNull
    public String getTicketId() {
        return ticketId;
    }

    @NonNull
    public SearchParams getSearchParams() {
        return searchParams;
    }

    @NonNull
    public String getSearchParamsHash() {
        return searchParamsHash;
    }

    public void setSearchParamsHash(@NonNull String searchParamsHash) {
        this.searchParamsHash = searchParamsHash;
    }

    @NonNull
    public Proposal getProposal() {
        return proposal;
    }

    public void setProposal(@NonNull Proposal proposal) {
        this.proposal = proposal;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPriceDelta() {
        return priceDelta;
    }

    public void setPriceDelta(long priceDelta) {
        this.priceDelta = priceDelta;
    }

    @NonNull
    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(@NonNull String searchId) {
        this.searchId = searchId;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    @NonNull
    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isDisappearedFromResults() {
        return disappearedFromResults;
    }

    public void setDisappearedFromResults(boolean disappearedFromResults) {
        this.disappearedFromResults = disappearedFromResults;
    }

    /** Whether the trip is still ahead: its first segment's date (yyyy-MM-dd) is today or later. */
    public boolean isActual() {
        return !LocalDate.parse(searchParams.getSegments().get(0).getDate()).isBefore(LocalDate.now());
    }
}
