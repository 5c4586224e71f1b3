/*
 * Builds the filter tree of a simple search from its result and applies it to tickets. A private
 * Parts object creates every filter once over the result's tickets. Those instances become the
 * HeadFilter children and are exposed unchanged through the properties, so params set on them are
 * what apply later checks. The stop-overs count filter counts the most stops on any segment, and
 * it is the only filter that takes the presets. apply first trims each ticket's offers through the
 * proposal filters, then the base class checks all child filters on the trimmed tickets.
 */
package cyvatix.flights.search.filters.domain.filters.simple

import cyvatix.common.filters.base.Filter
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.base.applyPreset
import cyvatix.flights.search.filters.domain.filters.proposal.ProposalFilters
import cyvatix.flights.search.filters.domain.filters.ticket.AirportsFilterGroup
import cyvatix.flights.search.filters.domain.filters.ticket.ArrivalTimeFilter
import cyvatix.flights.search.filters.domain.filters.ticket.CarriersFilterGroup
import cyvatix.flights.search.filters.domain.filters.ticket.DepartureTimeFilter
import cyvatix.flights.search.filters.domain.filters.ticket.DurationFilter
import cyvatix.flights.search.filters.domain.filters.ticket.VehicleModelsFilterGroup
import cyvatix.flights.search.filters.domain.filters.transfer.OvernightTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.SameAirportsTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.SightseeingTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversCountFilter
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversDelayFilter
import cyvatix.flights.search.filters.domain.filters.transfer.VisaRequiredTransferFilter
import cyvatix.flights.search.shared.searchparams.Segment
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector

/**
 * The filters of a one-way, round-trip or other simple search, made from its result's tickets.
 * The return-leg time filters are over the second segment of a round trip (two segments) and have
 * nothing to choose otherwise. byAirport: the result holds only the searched airports' tickets.
 * Applied, the proposal filters first drop the offers that fail them (a ticket without offers left
 * is dropped), then the ticket filters run.
 */
class SimpleSearchHeadFilter private constructor(
    private val parts: Parts,
    val byAirport: Boolean,
) : HeadFilter<Ticket>(parts.all) {

    /**
     * Parts is built and preset inside this(...) because the base constructor must receive the
     * finished child list. byAirport is only stored here and does not change which filters are
     * made.
     */
    constructor(
        searchResult: SearchResult,
        copyTicket: CopyTicketUseCase,
        isBaggageInfoAvailable: Boolean,
        segments: List<Segment>,
        filterPresets: Map<String, String>,
        visaRequiredHintDetector: VisaRequiredHintDetector,
        sightseeingTransferHintDetector: SightseeingTransferHintDetector,
        overnightTransferHintDetector: OvernightTransferHintDetector,
        localeRepository: LocaleRepository,
        byAirport: Boolean,
    ) : this(
        Parts(
            searchResult, copyTicket, isBaggageInfoAvailable, segments, visaRequiredHintDetector,
            sightseeingTransferHintDetector, overnightTransferHintDetector, localeRepository,
        ).apply { stopOversCountFilter.applyPreset(filterPresets) },
        byAirport,
    )

    val proposalFilters: ProposalFilters get() = parts.proposalFilters
    val stopOversCountFilter: StopOversCountFilter get() = parts.stopOversCountFilter
    val stopOversDelayFilter: StopOversDelayFilter get() = parts.stopOversDelayFilter
    val overnightFilter: OvernightTransferFilter get() = parts.overnightFilter
    val sameAirportFilter: SameAirportsTransferFilter get() = parts.sameAirportFilter
    val sightseeingTransferFilter: SightseeingTransferFilter get() = parts.sightseeingTransferFilter
    val visaRequiredTransferFilter: VisaRequiredTransferFilter get() = parts.visaRequiredTransferFilter
    val departureTimeFilter: DepartureTimeFilter get() = parts.departureTimeFilter
    val arrivalTimeFilter: ArrivalTimeFilter get() = parts.arrivalTimeFilter
    val departureBackTimeFilter: DepartureTimeFilter get() = parts.departureBackTimeFilter
    val arrivalBackTimeFilter: ArrivalTimeFilter get() = parts.arrivalBackTimeFilter
    val durationFilter: DurationFilter get() = parts.durationFilter
    val airportsFilterGroup: AirportsFilterGroup get() = parts.airportsFilterGroup
    val carriersFilterGroup: CarriersFilterGroup get() = parts.carriersFilterGroup
    val vehiclesFilterGroup: VehicleModelsFilterGroup get() = parts.vehiclesFilterGroup

    /**
     * mapNotNull drops tickets with no passing offer and swaps in copies that hold only the
     * passing ones. So while the proposal filters are enabled, their ticket filter in the list
     * meets only tickets whose every remaining offer passes.
     */
    override fun apply(items: List<Ticket>): Result<Ticket> = super.apply(items.mapNotNull(proposalFilters::applyTo))

    private class Parts(
        searchResult: SearchResult,
        copyTicket: CopyTicketUseCase,
        isBaggageInfoAvailable: Boolean,
        segments: List<Segment>,
        visaRequiredHintDetector: VisaRequiredHintDetector,
        sightseeingTransferHintDetector: SightseeingTransferHintDetector,
        overnightTransferHintDetector: OvernightTransferHintDetector,
        localeRepository: LocaleRepository,
    ) {
        private val tickets = searchResult.tickets
        // Only a two-segment search has a return leg. For one segment, or for three or more, the
        // list is empty, so the back time filters below get no initial range.
        private val returnTickets = if (segments.size == 2) tickets else emptyList()

        val proposalFilters = ProposalFilters(tickets, searchResult.gates, isBaggageInfoAvailable, copyTicket)
        // With no segment index, a ticket counts the most stops of any one segment. With 1 stop
        // out and 2 back it counts 2, so a preset of "1" on an initial 0..2 range becomes 0..1 and
        // drops that ticket.
        val stopOversCountFilter = StopOversCountFilter(tickets)
        val stopOversDelayFilter = StopOversDelayFilter(tickets)
        val overnightFilter = OvernightTransferFilter(tickets, overnightTransferHintDetector)
        val sameAirportFilter = SameAirportsTransferFilter(tickets)
        val sightseeingTransferFilter = SightseeingTransferFilter(tickets, sightseeingTransferHintDetector)
        val visaRequiredTransferFilter = VisaRequiredTransferFilter(tickets, visaRequiredHintDetector, localeRepository)
        // Index 0 is the outbound leg. These read its first flight's local departure time and its
        // last flight's local arrival time.
        val departureTimeFilter = DepartureTimeFilter(tickets, 0)
        val arrivalTimeFilter = ArrivalTimeFilter(tickets, 0)
        // Index 1 of a round trip is the return leg. It is built over returnTickets, so other
        // searches get nothing to choose.
        val departureBackTimeFilter = DepartureTimeFilter(returnTickets, 1)
        val arrivalBackTimeFilter = ArrivalTimeFilter(returnTickets, 1)
        // Without an index, the duration is the ticket's own total rather than one leg's.
        val durationFilter = DurationFilter(tickets)
        // Without an index, the departure, arrival and stop airports are gathered from every
        // segment. So a return leg's departure airport also appears among the departures.
        val airportsFilterGroup = AirportsFilterGroup(tickets)
        val carriersFilterGroup = CarriersFilterGroup(tickets)
        val vehiclesFilterGroup = VehicleModelsFilterGroup(tickets)

        val all: List<Filter<Ticket>> = listOf(
            proposalFilters.ticketFilter, stopOversCountFilter, stopOversDelayFilter, overnightFilter,
            sameAirportFilter, sightseeingTransferFilter, visaRequiredTransferFilter, departureTimeFilter,
            arrivalTimeFilter, departureBackTimeFilter, arrivalBackTimeFilter, durationFilter,
            airportsFilterGroup, carriersFilterGroup, vehiclesFilterGroup,
        )
    }
}
