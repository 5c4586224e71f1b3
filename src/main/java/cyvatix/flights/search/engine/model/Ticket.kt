/*
 * Describes a priced itinerary. Subclasses supply the segments, proposals, rating and tags, and
 * the lazy values derive duration, flat flight and transfer lists, badges and directness from them
 * through the imported delegate functions, each computed once on first read.
 */
package cyvatix.flights.search.engine.model

import cyvatix.flights.search.engine.internal.modeldelegate.calculateDuration
import cyvatix.flights.search.engine.internal.modeldelegate.calculateMainCarrier
import cyvatix.flights.search.engine.internal.modeldelegate.checkIsDirect
import cyvatix.flights.search.engine.internal.modeldelegate.extractAllBadges
import cyvatix.flights.search.engine.internal.modeldelegate.extractAllFlights
import cyvatix.flights.search.engine.internal.modeldelegate.extractAllTransfers
import org.threeten.bp.Duration

abstract class Ticket {
    abstract val badges: List<Badge>
    abstract val proposals: Proposals
    abstract val rating: Double
    abstract val segments: List<TicketSegment>
    abstract val signature: String
    abstract val tags: List<TicketTag>

    val duration: Duration by lazy { calculateDuration() }
    val allFlights: List<Flight> by lazy { extractAllFlights() }
    val allTransfers: List<Transfer> by lazy { extractAllTransfers() }
    val allBadges: List<Badge> by lazy { extractAllBadges() }
    private val mainCarrier: Carrier by lazy { calculateMainCarrier() }
    val isDirect: Boolean by lazy { checkIsDirect() }

    /**
     * Groups the ticket's proposals into the full list, a nullable baggage entry and a non-null
     * main entry; nothing here requires either entry to appear in all.
     */
    interface Proposals {
        val all: List<Proposal>
        val baggage: Proposal?
        val main: Proposal
    }
}
