/*
 * Builds and grows one search's data as its chunks arrive. start takes the server's start answer
 * (search id and places), then add is called with each batch of chunks and returns a fresh
 * snapshot every time. Chunk contents pile up in the parser's maps, and each ticket is turned into
 * a proposal at once, using the legs and names gathered up to that point. The last batch stamps a
 * completion time and reports the count of left-out tickets through a listener shared by all
 * parsers. The state is plain mutable collections, so calls for one search must not overlap.
 */
package ru.cyvatix.core.search.parsing

import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.engine.service.model.PlacesDto
import cyvatix.flights.search.engine.service.model.LocalizableContextStringDto
import cyvatix.flights.search.engine.service.model.result.response.ChunkDto
import cyvatix.flights.search.engine.service.model.result.response.FlightLegDto
import cyvatix.flights.search.engine.service.model.result.response.ProposalDto
import cyvatix.flights.search.engine.service.model.result.response.TicketDto
import cyvatix.flights.search.engine.service.model.start.response.SearchStartResponse
import cyvatix.flights.search.gatesdowngrade.model.DowngradeOptions
import cyvatix.shared.price.Currency
import java.util.Locale
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams

/**
 * Gathers one v1 search's chunks into its search data. Each ticket becomes a Proposal with its legs and every gate's
 * offers; its main (and pure) offer is the cheapest one, or, under a downgrade rule applied on results, the cheapest of
 * the gates the rule doesn't name (any gate when only those sell it); its baggage offer is the cheapest whose every
 * tariff includes a bag. A ticket whose flights the chunks don't hold, or that no gate sells, is left out; when the
 * last chunk is in, their count goes to the incorrect-proposal listener.
 */
class SearchDataParser(private val params: SearchParams, private val offerSelectionRule: DowngradeOptions?) {

    /**
     * Set once for all parsers through the companion's setter.
     */
    fun interface IncorrectProposalListener {
        fun onIncorrectProposals(searchId: String, count: Int)
    }

    /**
     * Set by start; add and data only read it.
     */
    private var searchId = ""
    private val proposals = mutableListOf<Proposal>()
    /**
     * Legs keyed by signature; a later chunk's leg with the same signature replaces the earlier
     * one.
     */
    private val flightLegs = mutableMapOf<String, FlightLegDto>()
    /**
     * getOrPut keeps a gate's first entry, so an agent repeated in later chunks does not reset it.
     */
    private val gates = mutableMapOf<String, GateData>()
    private val gateNames = mutableMapOf<String, String>()
    private val airports = mutableMapOf<String, AirportData>()
    private val airlines = mutableMapOf<String, AirlineData>()
    /**
     * Currency code to its unified price per unit; each later offer in that currency overwrites
     * the rate.
     */
    private val currencies = mutableMapOf<String, Double>()
    /**
     * Counts every chunk passed to add, not batches; it becomes lastChunkId.
     */
    private var chunkCount = 0
    /**
     * Tickets left out so far, summed over all batches.
     */
    private var incorrectCount = 0

    internal fun start(response: SearchStartResponse): SearchData {
        searchId = response.searchId
        addPlaces(response.places)
        return data(completionTime = null)
    }

    /**
     * Within each chunk the legs, names and places are stored before its tickets are parsed. A
     * ticket can therefore use legs from its own or earlier chunks but not from later ones, and
     * such a ticket stays counted as incorrect.
     */
    internal fun add(chunks: List<ChunkDto>, isLatest: Boolean): SearchData {
        chunks.forEach { chunk ->
            chunk.flightLegs.orEmpty().associateByTo(flightLegs) { it.signature }
            chunk.agents.orEmpty().keys.forEach { gates.getOrPut(it) { GateData(null) } }
            chunk.agents.orEmpty().forEach { (id, agent) -> gateNames[id] = localized(agent.name) ?: id }
            chunk.airlines.orEmpty().forEach { (code, airline) -> airlines[code] = AirlineData(localized(airline.name.orEmpty()) ?: code) }
            chunk.places?.let(::addPlaces)
            // proposals::add returns true on a list, so the elvis branch runs only when proposal
            // gives null.
            chunk.tickets.orEmpty().forEach { ticket -> proposal(ticket)?.let(proposals::add) ?: incorrectCount++ }
            chunkCount++
        }
        // Reported only on the latest batch, with the total over all batches; nothing is called
        // while no listener is set.
        if (isLatest) incorrectProposalListener?.onIncorrectProposals(searchId, incorrectCount)
        return data(completionTime = if (isLatest) System.currentTimeMillis() else null)
    }

    /**
     * Each snapshot copies the collections, so later batches do not change one already returned;
     * every leg is rebuilt through flight on each call.
     */
    private fun data(completionTime: Long?) = SearchData(
        searchId = searchId,
        proposals = proposals.toMutableList(),
        gatesInfo = gates.toMap(),
        airports = airports.toMap(),
        airlines = airlines.toMap(),
        flightInfo = flightLegs.mapValues { (_, leg) -> flight(leg) },
        currencies = currencies.toMap(),
        isComplexSearch = params.type == 1,
        lastChunkId = chunkCount,
        searchCompletionTime = completionTime,
    )

    private fun addPlaces(places: PlacesDto) {
        places.airports.forEach { (iata, airport) -> airports[iata] = AirportData(localized(airport.name) ?: iata) }
    }

    /**
     * The default locale's language first, else whichever name the map yields first; null when the
     * map is empty.
     */
    private fun localized(names: Map<String, LocalizableContextStringDto>): String? =
        (names[Locale.getDefault().language] ?: names.values.firstOrNull())?.default

    private fun proposal(ticket: TicketDto): Proposal? {
        val segments = ticket.segments.map { segment ->
            val legs = segment.flights.map { flightLegs[it] ?: return null }
            if (legs.isEmpty()) return null
            // Elapsed minutes across the offsets, e.g. leaving at 10:00+03:00 and arriving at
            // 12:00+01:00 gives 240.
            val minutes = ChronoUnit.MINUTES.between(
                OffsetDateTime.parse(legs.first().departureDateTime),
                OffsetDateTime.parse(legs.last().arrivalDateTime),
            )
            ProposalSegment(legs.map(::flight), minutes.toInt())
        }
        val offers = ticket.proposals.associateWith(::offer)
        if (segments.isEmpty() || offers.isEmpty()) return null
        // Rate per unit of the gate's currency, e.g. a price of 100 with a unified price of 9000
        // stores 90.0; a zero price is skipped, so there is no division by zero.
        offers.forEach { (dto, _) -> if (dto.price.value > 0) currencies[dto.price.currency] = dto.unifiedPrice / dto.price.value }

        // Ascending unified price; sortedBy is stable, so equal prices keep the ticket's proposal
        // order.
        val cheapest = offers.entries.sortedBy { it.value.unifiedPrice }
        // The gate ids the rule names, or none when there is no rule or it does not apply to
        // results.
        val downgraded = offerSelectionRule?.takeIf { it.downgradeOnResults }?.gates.orEmpty().map { it.origin }.toSet()
        // first() cannot fail here, because offers was checked to be non-empty.
        val main = (cheapest.firstOrNull { it.key.agentId !in downgraded } ?: cheapest.first()).value
        // The baggage choice ignores the downgrade rule; a tariff without baggage data counts as
        // zero bags.
        val baggage = cheapest.firstOrNull { (dto, _) ->
            dto.tariffs.isNotEmpty() && dto.tariffs.values.all { (it.baggage?.count ?: 0) > 0 }
        }?.value
        // First marketing carrier in the ticket's proposal order, not price order; else the first
        // flight's operating carrier, which getValue finds because every flight was already looked
        // up above.
        val carrier = ticket.proposals.firstNotNullOfOrNull { dto -> dto.tariffs.values.firstNotNullOfOrNull { it.marketingCarrier } }
            ?: ticket.segments.first().flights.first().let { flightLegs.getValue(it).operatingCarrier }
        return Proposal(segments, main, main, baggage, carrier, sign = ticket.signature).apply {
            // Offers grouped by gate id, then by proposal id, in ticket order; a repeated pair
            // keeps the later offer.
            offers.forEach { (dto, offer) -> this.offers.getOrPut(dto.agentId) { LinkedHashMap() }[dto.id] = offer }
            // Pure offers start as a copy of that grouping, so this line must follow the loop.
            pureOffers = LinkedHashMap(this.offers)
            // Names come from the agents seen up to this chunk, falling back to the gate id.
            gateNames = this.offers.keys.associateWith { this@SearchDataParser.gateNames[it] ?: it }
        }
    }

    /**
     * Both prices are cut to whole units by toLong.
     */
    private fun offer(dto: ProposalDto) = Offer(dto.price.value.toLong(), Currency(dto.price.currency), dto.unifiedPrice.toLong())

    /**
     * Local times are stored as if they were UTC epoch seconds, so they hold the airport's
     * wall-clock time, e.g. 10:00+03:00 is kept as 10:00 UTC; FlightUtils' departureDateTime
     * decodes them with UTC the same way. An unknown or missing equipment type becomes PLANE.
     */
    private fun flight(leg: FlightLegDto) = Flight(
        departure = leg.origin,
        arrival = leg.destination,
        localDepartureTimestamp = OffsetDateTime.parse(leg.departureDateTime).toLocalDateTime().toEpochSecond(ZoneOffset.UTC),
        localArrivalTimestamp = OffsetDateTime.parse(leg.arrivalDateTime).toLocalDateTime().toEpochSecond(ZoneOffset.UTC),
        operatingCarrier = leg.operatingCarrier,
        number = leg.number.orEmpty(),
        vehicleType = leg.equipment?.type?.let { type -> VehicleType.values().find { it.name == type.uppercase() } } ?: VehicleType.PLANE,
    )

    companion object {
        // @Volatile makes a listener set on one thread visible to parsers running on others.
        @Volatile
        private var incorrectProposalListener: IncorrectProposalListener? = null

        /** Who is told, at each search's end, how many of its tickets were left out. */
        @JvmStatic
        fun setIncorrectProposalListener(listener: IncorrectProposalListener) {
            // Replaces any earlier listener.
            incorrectProposalListener = listener
        }
    }
}
