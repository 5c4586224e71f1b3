/*
 * Builds the filter tree of an open-jaw search from its result and applies it to tickets. A
 * private Parts object creates every filter once, and the same instances go to the HeadFilter base
 * as its children and out through the read-only properties. So a param changed through a property
 * is what apply later checks. The public constructor then narrows each segment's stop-overs count
 * filter by the presets. apply trims each ticket's offers through the proposal filters before the
 * base class checks the ticket filters.
 */
package cyvatix.flights.search.filters.domain.filters.openjaw

import cyvatix.common.filters.base.Filter
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.usecase.model.CopyTicketUseCase
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.filters.domain.filters.base.applyPreset
import cyvatix.flights.search.filters.domain.filters.proposal.ProposalFilters
import cyvatix.flights.search.filters.domain.filters.ticket.CarriersFilterGroup
import cyvatix.flights.search.filters.domain.filters.ticket.VehicleModelsFilterGroup
import cyvatix.flights.search.filters.domain.filters.transfer.SightseeingTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.VisaRequiredTransferFilter
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector

/**
 * The filters of an open-jaw (complex) search: the offers', the stops' and the airlines' and
 * aircraft over whole tickets, and each segment's own ([segmentFilters], by segment index).
 * Applied, the proposal filters first drop the offers that fail them, then the ticket filters run.
 */
class OpenJawHeadFilter private constructor(
    private val parts: Parts,
) : HeadFilter<Ticket>(parts.all) {

    /**
     * Parts is built and preset inside the this(...) argument because the base constructor needs
     * the finished child list before any property exists. The preset applies to each segment on
     * its own. With filter_stops "0", a segment whose initial range is 0..2 becomes 0..0, while a
     * segment already at 0..0 is left alone.
     */
    constructor(
        searchResult: SearchResult,
        overnightTransferHintDetector: OvernightTransferHintDetector,
        copyTicket: CopyTicketUseCase,
        isBaggageInfoAvailable: Boolean,
        filterPresets: Map<String, String>,
        visaRequiredHintDetector: VisaRequiredHintDetector,
        sightseeingTransferHintDetector: SightseeingTransferHintDetector,
        localeRepository: LocaleRepository,
    ) : this(
        Parts(
            searchResult, overnightTransferHintDetector, copyTicket, isBaggageInfoAvailable,
            visaRequiredHintDetector, sightseeingTransferHintDetector, localeRepository,
        ).apply { segmentFilters.values.forEach { it.stopOversCountFilter.applyPreset(filterPresets) } }
    )

    val proposalFilters: ProposalFilters get() = parts.proposalFilters
    val sightseeingLayoverFilter: SightseeingTransferFilter get() = parts.sightseeingLayoverFilter
    val visaStopoverFilter: VisaRequiredTransferFilter get() = parts.visaStopoverFilter
    val airlinesFilterGroup: CarriersFilterGroup get() = parts.airlinesFilterGroup
    val aircraftsFilterGroup: VehicleModelsFilterGroup get() = parts.aircraftsFilterGroup
    val segmentFilters: Map<Int, SegmentFilters> get() = parts.segmentFilters

    /**
     * For example, a ticket with three offers of which one passes the proposal filters is replaced
     * by a copy holding that one offer. With none passing, it is dropped before the ticket filters
     * see it.
     */
    override fun apply(items: List<Ticket>): Result<Ticket> = super.apply(items.mapNotNull(proposalFilters::applyTo))

    private class Parts(
        searchResult: SearchResult,
        overnightTransferHintDetector: OvernightTransferHintDetector,
        copyTicket: CopyTicketUseCase,
        isBaggageInfoAvailable: Boolean,
        visaRequiredHintDetector: VisaRequiredHintDetector,
        sightseeingTransferHintDetector: SightseeingTransferHintDetector,
        localeRepository: LocaleRepository,
    ) {
        private val tickets = searchResult.tickets

        val proposalFilters = ProposalFilters(tickets, searchResult.gates, isBaggageInfoAvailable, copyTicket)
        val sightseeingLayoverFilter = SightseeingTransferFilter(tickets, sightseeingTransferHintDetector)
        val visaStopoverFilter = VisaRequiredTransferFilter(tickets, visaRequiredHintDetector, localeRepository)
        val airlinesFilterGroup = CarriersFilterGroup(tickets)
        val aircraftsFilterGroup = VehicleModelsFilterGroup(tickets)
        // There is one SegmentFilters per segment position, from 0 up to the most segments any
        // ticket has. Tickets of 2 and 3 segments give keys 0, 1 and 2, and no tickets give an
        // empty map.
        val segmentFilters: Map<Int, SegmentFilters> = (0 until (tickets.maxOfOrNull { it.segments.size } ?: 0))
            .associateWith { index -> SegmentFilters(tickets, index, overnightTransferHintDetector) }

        val all: List<Filter<Ticket>> = listOf(
            proposalFilters.ticketFilter, sightseeingLayoverFilter, visaStopoverFilter,
            airlinesFilterGroup, aircraftsFilterGroup,
        ) + segmentFilters.values
    }
}
