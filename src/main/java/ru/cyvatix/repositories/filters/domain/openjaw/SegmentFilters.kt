/*
 * Builds the filters for one leg of each proposal and exposes them as a single FilterGroup. The
 * public constructor makes a Parts holder, which builds every filter over the same proposals and
 * segment index and collects them into `all`. That list goes to FilterGroup's constructor. The
 * typed getters read the same instances from parts, so a filter changed through a getter is the
 * one the group holds.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.simple.SameAirportsFilter

/** The filters of one leg of a v1 open-jaw search, over that leg of each proposal. */
class SegmentFilters private constructor(
    private val parts: Parts,
) : FilterGroup<Proposal, Filter<Proposal>>(parts.all) {

    /**
     * segmentIndex is passed unchanged to every filter. AirportsFilterGroup also takes the
     * airports map, with the index as its last argument.
     */
    constructor(proposals: List<Proposal>, segmentIndex: Int, airports: Map<String, AirportData>) :
        this(Parts(proposals, segmentIndex, airports))

    /**
     * Each getter reads from parts, so it returns the object held in the group's list rather than
     * a copy or a new filter.
     */
    val segmentIndex: Int get() = parts.segmentIndex
    val stopOversCountFilter: StopOversCountFilter get() = parts.stopOversCountFilter
    val stopOversDelayFilter: StopOversDelayFilter get() = parts.stopOversDelayFilter
    val overnightFilter: OvernightFilter get() = parts.overnightFilter
    val sameAirportsFilter: SameAirportsFilter get() = parts.sameAirportsFilter
    val departureTimeFilter: DepartureTimeFilter get() = parts.departureTimeFilter
    val arrivalTimeFilter: ArrivalTimeFilter get() = parts.arrivalTimeFilter
    val durationFilter: DurationFilter get() = parts.durationFilter
    val airportsFilterGroup: AirportsFilterGroup get() = parts.airportsFilterGroup

    /**
     * Kotlin runs these initializers in declaration order, so `all` must stay below every filter.
     * Declared above one, it would capture that filter's field while still null.
     */
    private class Parts(proposals: List<Proposal>, val segmentIndex: Int, airports: Map<String, AirportData>) {
        val stopOversCountFilter = StopOversCountFilter(proposals, segmentIndex)
        val stopOversDelayFilter = StopOversDelayFilter(proposals, segmentIndex)
        val overnightFilter = OvernightFilter(proposals, segmentIndex)
        val sameAirportsFilter = SameAirportsFilter(proposals, segmentIndex)
        val departureTimeFilter = DepartureTimeFilter(proposals, segmentIndex)
        val arrivalTimeFilter = ArrivalTimeFilter(proposals, segmentIndex)
        val durationFilter = DurationFilter(proposals, segmentIndex)
        val airportsFilterGroup = AirportsFilterGroup(proposals, airports, segmentIndex)

        /**
         * The group holds exactly these eight filters, each once; a new filter needs a field, a
         * getter and an entry here.
         */
        val all: List<Filter<Proposal>> = listOf(
            stopOversCountFilter, stopOversDelayFilter, overnightFilter, sameAirportsFilter,
            departureTimeFilter, arrivalTimeFilter, durationFilter, airportsFilterGroup,
        )
    }
}
