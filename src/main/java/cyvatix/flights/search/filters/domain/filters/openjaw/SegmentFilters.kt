/*
 * Groups the filters of one segment position of an open-jaw search. Each filter is built with the
 * same segment index, so it reads only that segment of every ticket. A private Parts object
 * creates the filters once and hands them to the FilterGroup base as its children. The properties
 * expose those same instances, so settings changed through them take part when the group is
 * checked.
 */
package cyvatix.flights.search.filters.domain.filters.openjaw

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.filters.domain.filters.ticket.AirportsFilterGroup
import cyvatix.flights.search.filters.domain.filters.ticket.ArrivalTimeFilter
import cyvatix.flights.search.filters.domain.filters.ticket.DepartureTimeFilter
import cyvatix.flights.search.filters.domain.filters.ticket.DurationFilter
import cyvatix.flights.search.filters.domain.filters.transfer.OvernightTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.SameAirportsTransferFilter
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversCountFilter
import cyvatix.flights.search.filters.domain.filters.transfer.StopOversDelayFilter
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector

/** The filters of one segment of an open-jaw search, over that segment of each ticket. */
class SegmentFilters private constructor(
    private val parts: Parts,
) : FilterGroup<Ticket, Filter<Ticket>>(parts.all) {

    /**
     * segmentIndex may exceed a ticket's segments. Such a ticket counts zero stop-overs here and
     * passes the time, duration and stop-length filters.
     */
    constructor(
        tickets: List<Ticket>,
        segmentIndex: Int,
        overnightTransferHintDetector: OvernightTransferHintDetector,
    ) : this(Parts(tickets, segmentIndex, overnightTransferHintDetector))

    val segmentIndex: Int get() = parts.segmentIndex
    val stopOversCountFilter: StopOversCountFilter get() = parts.stopOversCountFilter
    val stopOversDelayFilter: StopOversDelayFilter get() = parts.stopOversDelayFilter
    val overnightFilter: OvernightTransferFilter get() = parts.overnightFilter
    val sameAirportsFilter: SameAirportsTransferFilter get() = parts.sameAirportsFilter
    val departureTimeFilter: DepartureTimeFilter get() = parts.departureTimeFilter
    val arrivalTimeFilter: ArrivalTimeFilter get() = parts.arrivalTimeFilter
    val durationFilter: DurationFilter get() = parts.durationFilter
    val airportsFilterGroup: AirportsFilterGroup get() = parts.airportsFilterGroup

    /**
     * Unlike the head filters, there is no sightseeing, visa, airline or aircraft filter here.
     * Those look at whole tickets and sit once in OpenJawHeadFilter.
     */
    private class Parts(tickets: List<Ticket>, val segmentIndex: Int, overnightTransferHintDetector: OvernightTransferHintDetector) {
        val stopOversCountFilter = StopOversCountFilter(tickets, segmentIndex)
        /**
         * This looks only at the lengths of this segment's stops, and every one of them must be
         * within the range.
         */
        val stopOversDelayFilter = StopOversDelayFilter(tickets, segmentIndex)
        val overnightFilter = OvernightTransferFilter(tickets, overnightTransferHintDetector, segmentIndex)
        val sameAirportsFilter = SameAirportsTransferFilter(tickets, segmentIndex)
        val departureTimeFilter = DepartureTimeFilter(tickets, segmentIndex)
        val arrivalTimeFilter = ArrivalTimeFilter(tickets, segmentIndex)
        val durationFilter = DurationFilter(tickets, segmentIndex)
        val airportsFilterGroup = AirportsFilterGroup(tickets, segmentIndex)

        val all: List<Filter<Ticket>> = listOf(
            stopOversCountFilter, stopOversDelayFilter, overnightFilter, sameAirportsFilter,
            departureTimeFilter, arrivalTimeFilter, durationFilter, airportsFilterGroup,
        )
    }
}
