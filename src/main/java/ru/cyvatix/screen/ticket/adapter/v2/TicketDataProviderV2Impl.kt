/*
 * Adapts a v2 search result to the v1 ticket-provider contract. The only state is the selected
 * sign that changeTicket stores, and getTicket throws until it has been called. Every read queries
 * the search's current result again and caches nothing. Each ticket passes through Ticket.toV1,
 * which converts its flights with Flight.toV1 and each of its proposals with ProposalV2.toOffer;
 * that in turn fills baggage per flight through baggageOf.
 */
package ru.cyvatix.screen.ticket.adapter.v2

import cyvatix.flights.search.engine.model.Baggage
import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Gate
import cyvatix.search.shared.modelids.GateId
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.VehicleType
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import io.reactivex.Observable
import ru.cyvatix.core.search.`object`.AirportData
import cyvatix.flights.search.legacymigrationutils.toV1
import cyvatix.search.shared.modelids.FlightSign
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalBaggageInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import cyvatix.flights.search.engine.config.SearchConfig
import cyvatix.flights.search.engine.model.Proposal as ProposalV2
import ru.cyvatix.core.search.`object`.Flight as FlightV1

/**
 * The ticket selected in the v2 search [searchSign] (see [changeTicket]) as a v1 proposal: its flights,
 * its main, baggage and all offers (with their baggage per flight), read from the search's
 * current result.
 */
internal class TicketDataProviderV2Impl(
    private val searchSign: SearchSign,
    private val getSearchResult: GetSearchResultUseCase,
    private val observeSearchResult: ObserveSearchResultUseCase,
    private val searchRepository: SearchRepository,
    private val searchConfig: SearchConfig,
) : TicketDataProvider {

    /**
     * Volatile so that a sign written by changeTicket on one thread is seen by getTicket on
     * another.
     */
    @Volatile
    private var selectedSign: String? = null

    override fun changeTicket(sign: String) {
        selectedSign = sign
    }

    override fun getTicket(): Proposal {
        val sign = checkNotNull(selectedSign) { "No ticket is selected" }
        val result = getSearchResult(searchSign)
        // Throws if the current result no longer holds the selected ticket, for example after the
        // result has changed.
        val ticket = result.tickets.firstOrNull { it.signature == sign }
            ?: throw NoSuchElementException("No ticket $sign")
        return ticket.toV1(result.gates)
    }

    override fun filteredTickets(): List<Proposal> = getSearchResult(searchSign).let { result -> result.tickets.map { it.toV1(result.gates) } }

    /**
     * Each result yields zero or one proposal. A result without the sign emits nothing, so
     * subscribers keep waiting for the next result.
     */
    override fun observeTicket(sign: String): Observable<Proposal> =
        observeSearchResult(searchSign).concatMapIterable { result -> result.tickets.filter { it.signature == sign }.map { it.toV1(result.gates) } }

    /**
     * Keyed by the bare IATA code. An airport whose default name is null is named by that code.
     */
    override fun airports(): Map<String, AirportData> =
        getSearchResult(searchSign).airports.entries.associate { (iata, airport) -> iata.code to AirportData(airport.name.default ?: iata.code) }

    /**
     * Throws if the search has no stored start params.
     */
    override fun searchParams(): SearchParams =
        checkNotNull(searchRepository.getStartParams(searchSign)).toV1(searchConfig)

    override fun searchTimestamp(): Long {
        val created = checkNotNull(searchRepository.getStatus(searchSign)).meta.createTimestamp
        // Converted through the device's default time zone to epoch milliseconds.
        return created.atZone(org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * Keyed by the carrier's origin code. If two carriers share a code, associate keeps the later
     * one.
     */
    override fun airlines(): Map<String, AirlineData> =
        getSearchResult(searchSign).carriers.values.associate { carrier ->
            carrier.code.origin to AirlineData(carrier.name?.default ?: carrier.code.origin, carrier.allianceName)
        }

    private fun Ticket.toV1(gates: Map<GateId, Gate>): Proposal {
        // Flights stay grouped by segment, so each offer's baggage lists line up with the
        // proposal's segments.
        val flights = segments.map { it.flights }
        // validatingCarrier throws when the first segment has no flights. A segment with a null
        // duration gets 0 minutes.
        return Proposal(
            segments = segments.map { segment ->
                ProposalSegment(segment.flights.map { it.toV1() }, segment.duration?.toMinutes()?.toInt() ?: 0)
            },
            mainOffer = proposals.main.toOffer(flights),
            pureOffer = null,
            baggageOffer = proposals.baggage?.toOffer(flights),
            validatingCarrier = segments.first().flights.first().carrier.code.origin,
            sign = signature,
            isCharter = proposals.main.tariffs.values.any { it.isCharter },
        ).also { proposal ->
            proposals.all.forEach { offer ->
                proposal.offers.getOrPut(offer.gateId) { LinkedHashMap() }[offer.id] = offer.toOffer(flights)
            }
            // Offers are grouped by gate id in insertion order and keyed by offer id, so a
            // repeated id within a gate overwrites the earlier offer. A gate missing from the
            // result is named by its id.
            proposal.gateNames = proposal.offers.keys.associateWith { gates[GateId(it)]?.name?.default ?: it }
        }
    }

    /**
     * Local wall-clock times are stored as epoch seconds counted as if they were UTC, so a 10:30
     * local departure becomes the epoch second of 10:30 UTC. An empty aircraft code becomes null,
     * and a missing vehicle type defaults to PLANE.
     */
    private fun Flight.toV1() = FlightV1(
        departure = origin.code.code,
        arrival = destination.code.code,
        localDepartureTimestamp = departureDateTime.toLocalDateTime().toEpochSecond(ZoneOffset.UTC),
        localArrivalTimestamp = arrivalDateTime.toLocalDateTime().toEpochSecond(ZoneOffset.UTC),
        aircraft = vehicle.code.origin.takeIf { it.isNotEmpty() },
        operatingCarrier = carrier.code.origin,
        number = number,
        vehicleType = vehicle.type ?: VehicleType.PLANE,
    )

    /**
     * The prices are the totals for all passengers, truncated to Long.
     */
    private fun ProposalV2.toOffer(flights: List<List<Flight>>) = Offer(
        price = originPrice.forAll.toLong(),
        currency = originPrice.currency,
        unifiedPrice = unifiedPrice.forAll.toLong(),
        baggageInfo = ProposalBaggageInfo(
            flights.map { segment ->
                ProposalBaggageInfo.SegmentBaggageInfo(segment.map { flight -> baggageOf(flight.signature) })
            }
        ),
    )

    /**
     * A flight without a tariff, or whose baggage is neither Included nor NotIncluded, gets null.
     * TicketOfferMapper then treats the whole offer's baggage as unavailable.
     */
    private fun ProposalV2.baggageOf(flight: FlightSign): BaggageInfo? =
        when (val baggage = tariffs[flight]?.baggage) {
            is Baggage.Included -> {
                // Dimensions given in any other form than Units leave the size list empty.
                val units = baggage.dimensions as? Baggage.Included.Dimensions.Units
                // A null weight becomes 0, and sizes are truncated to Int.
                BaggageInfo(
                    BaggageInfo.Type.BAGGAGE_INCLUDED,
                    baggage.count,
                    baggage.weight?.toInt() ?: 0,
                    units?.let { listOf(it.length.toInt(), it.width.toInt(), it.height.toInt()) }.orEmpty(),
                )
            }
            Baggage.NotIncluded -> BaggageInfo(BaggageInfo.Type.BAGGAGE_NOT_INCLUDED, 0, 0, emptyList())
            else -> null
        }
}
