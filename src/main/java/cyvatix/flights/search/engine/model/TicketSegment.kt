/*
 * One leg of a ticket, held as a mutable set of flights, transfers, duration and tags, with
 * hand-written value equality.
 */
package cyvatix.flights.search.engine.model

import org.threeten.bp.Duration

class TicketSegment {
    var duration: Duration? = null
    var flights: List<Flight> = emptyList()
    var isDirect: Boolean = false
    var ratings: Ratings? = null
    var tags: List<Any>? = null
    var transfers: List<Transfer> = emptyList()

    /**
     * isDirect takes no part in equals or hashCode, so segments that differ only in it compare
     * equal; ratings compare by reference because Ratings does not override equals.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is TicketSegment &&
            flights == other.flights &&
            transfers == other.transfers &&
            ratings == other.ratings &&
            tags == other.tags &&
            duration == other.duration)
    }

    /**
     * Hashes the same five properties as equals, with a null ratings, tags or duration adding 0.
     */
    override fun hashCode(): Int {
        var result = flights.hashCode()
        result = 31 * result + transfers.hashCode()
        result = 31 * result + (ratings?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketSegment(flights=$flights, transfers=$transfers, ratings=$ratings, tags=$tags, duration=$duration)"
    }

    class Ratings
}
