/*
 * Defines mutable implementations of the result model types, plus mutate helpers that cast a
 * read-only instance back to them. The processing code calls mutate to change results, tickets,
 * proposals, flights and transfers in place. Every object passed to mutate must therefore have
 * been built as one of these classes, or the cast throws ClassCastException. Only the collections
 * and the var fields can change; rating, segments and signatures stay fixed after construction.
 */
package cyvatix.flights.search.engine.processing.internal.model

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Gate
import cyvatix.flights.search.engine.model.Proposal
import cyvatix.flights.search.engine.model.Tariff
import cyvatix.flights.search.engine.model.TechnicalStop
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.engine.model.TicketTag
import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.engine.model.TransferTag
import cyvatix.flights.search.engine.model.Vehicle
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.model.result.SearchResultId
import cyvatix.flights.search.engine.model.result.diff.SearchResultDiff
import cyvatix.search.shared.modelids.CarrierIata
import cyvatix.search.shared.modelids.FlightSign
import cyvatix.search.shared.modelids.GateId
import cyvatix.shared.places.Airport
import cyvatix.shared.places.City
import cyvatix.shared.places.Country
import cyvatix.shared.places.CountryCode
import cyvatix.shared.places.LocationIata
import cyvatix.shared.price.Currency
import cyvatix.shared.price.Price
import org.threeten.bp.ZonedDateTime

/*
 * The engine builds only these mutable models; the processing code changes them in place through
 * mutate, and everyone else sees the read-only types.
 */

internal data class MutableSearchResult(
    override val id: SearchResultId,
    override val searchSign: String,
    override val tickets: MutableList<Ticket>,
    override val flights: MutableList<Flight>,
    override val carriers: MutableMap<CarrierIata, Carrier>,
    override val airports: MutableMap<LocationIata, Airport>,
    override val cities: MutableMap<LocationIata, City>,
    override val countries: MutableMap<CountryCode, Country>,
    override val gates: MutableMap<GateId, Gate>,
    override val currencyRates: MutableMap<Currency, Double>,
    override val hiddenGatesTickets: MutableList<Ticket>,
    override val tags: MutableList<TicketTag>,
    override var diff: SearchResultDiff? = null,
) : SearchResult() {

    /** Keeps what the last change-detecting merge changed. */
    fun mergeDiffAction(diff: SearchResultDiff?) {
        // Overwrites rather than combines, so only the latest merge's changes remain.
        this.diff = diff
    }

    companion object {
        /**
         * Returns the block's result, so a caller can change the result and read a value from it
         * in one call.
         */
        fun <R> mutate(result: SearchResult, block: MutableSearchResult.() -> R): R =
            (result as MutableSearchResult).block()

        /**
         * JvmName keeps this extension from clashing on the JVM with the mutate(result, block)
         * overload above, which would otherwise compile to the same signature.
         */
        @JvmName("mutateResult")
        fun <R> SearchResult.mutate(block: MutableSearchResult.() -> R): R = mutate(this, block)
    }
}

/**
 * Segments and signature are fixed, while badges, tags and the proposals' contents can change.
 */
internal data class MutableTicket(
    override val badges: MutableList<Badge>,
    override val proposals: MutableProposals,
    override val rating: Double,
    override val segments: List<TicketSegment>,
    override val signature: String,
    override val tags: MutableList<TicketTag>,
) : Ticket() {

    /**
     * Keeps all the proposals, with main and baggage as vars that the pre-processor reassigns
     * after dropping the proposals of hidden gates.
     */
    data class MutableProposals(
        override val all: MutableList<MutableProposal>,
        override var main: MutableProposal,
        override var baggage: MutableProposal?,
    ) : Proposals

    companion object {
        fun <R> mutate(ticket: Ticket, block: MutableTicket.() -> R): R = (ticket as MutableTicket).block()

        @JvmName("mutateTicket")
        fun <R> Ticket.mutate(block: MutableTicket.() -> R): R = mutate(this, block)
    }
}

/**
 * Only the badges list is mutable; the post-processor clears and re-adds client badges here.
 */
internal data class MutableProposal(
    override val badges: MutableList<Badge>,
    override val gateId: String,
    override val id: String,
    override val originPrice: Price,
    override val tariffs: Map<Any, Tariff>,
    override val unifiedPrice: Price,
    override val weight: Double,
) : Proposal() {

    companion object {
        /**
         * Unlike the other helpers, this returns the cast proposal itself, so changes are made on
         * the returned object.
         */
        fun Proposal.mutate(): MutableProposal = this as MutableProposal
    }
}

/**
 * technicalStops is the only var, so a flight's stops can be replaced in place.
 */
internal data class MutableFlight(
    override val signature: FlightSign,
    override val origin: Airport,
    override val destination: Airport,
    override val departureDateTime: ZonedDateTime,
    override val arrivalDateTime: ZonedDateTime,
    override val carrier: Carrier,
    override val vehicle: Vehicle,
    override var technicalStops: List<TechnicalStop>,
    override val number: String = "",
) : Flight() {

    companion object {
        fun <R> mutate(flight: Flight, block: MutableFlight.() -> R): R = (flight as MutableFlight).block()
    }
}

/**
 * substituteMinutes is a var; when it is set, Transfer.duration uses it instead of the gap between
 * arrival and departure.
 */
internal data class MutableTransfer(
    override val origin: Airport,
    override val destination: Airport,
    override val arrivalDateTime: ZonedDateTime,
    override val departureDateTime: ZonedDateTime,
    override var substituteMinutes: Int?,
    override val tags: List<TransferTag>,
) : Transfer() {

    companion object {
        fun <R> mutate(transfer: Transfer, block: MutableTransfer.() -> R): R = (transfer as MutableTransfer).block()
    }
}
