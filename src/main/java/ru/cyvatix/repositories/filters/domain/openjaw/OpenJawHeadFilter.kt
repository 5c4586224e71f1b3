/*
 * Builds every filter of an open-jaw result list once, then hands them as one list to HeadFilter
 * while also exposing each by name. The public constructor gathers its inputs into Parts. Parts
 * creates the whole-ticket filters and one SegmentFilters per leg index. Each leg's stop-count
 * range is narrowed from the presets before Parts.all reaches the superclass. The named properties
 * only read back from Parts, so a filter a screen adjusts is the same object HeadFilter holds in
 * its list.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import cyvatix.common.filters.base.Filter
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import cyvatix.flights.search.layovers.checkers.VisaRequiredLayoverChecker
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter

/**
 * The filters of a v1 open-jaw (complex) search: price, baggage, stops, airlines, agencies and
 * aircraft over whole proposals, and each leg's own ([segmentFilters], by leg index). [airports] name
 * the airport rows; the search data's flights aren't needed, as each proposal carries its own.
 */
class OpenJawHeadFilter private constructor(
    private val parts: Parts,
) : HeadFilter<Proposal>(parts.all) {

    /**
     * The presets are applied through apply, inside the call to this, so each leg's most stops is
     * already narrowed when the list reaches HeadFilter; with initial stops 0..2, a "filter_stops"
     * of "1" gives 0..1, while "2" or "5" leave it as is.
     */
    constructor(
        proposals: List<Proposal>,
        gatesInfo: Map<String, GateData>,
        airports: Map<String, AirportData>,
        flights: Map<String, Flight>,
        filterPresets: Map<String, String>,
        airlines: Map<String, AirlineData>,
        planes: Map<String, Aircraft>,
        isBaggageInfoAvailable: Boolean,
        visaLayoverChecker: VisaRequiredLayoverChecker,
        sightseeingLayoverChecker: SightseeingLayoverChecker,
        userCountry: String,
        localeRepository: LocaleRepository,
    ) : this(
        Parts(
            proposals, gatesInfo, airports, airlines, planes, isBaggageInfoAvailable,
            visaLayoverChecker, sightseeingLayoverChecker, userCountry, localeRepository,
        ).apply { segmentFilters.values.forEach { it.stopOversCountFilter.applyPreset(filterPresets) } }
    )

    /**
     * Each getter returns the instance kept in Parts, never a new one, so reading a filter twice
     * gives the same object.
     */
    val priceFilter: PriceFilter get() = parts.priceFilter
    val baggageFilter: BaggageFilter get() = parts.baggageFilter
    val sightseeingLayoverFilter: SightseeingLayoverFilter get() = parts.sightseeingLayoverFilter
    val visaStopoverFilter: VisaStopoverFilter get() = parts.visaStopoverFilter
    val airlinesFilterGroup: AirlinesFilterGroup get() = parts.airlinesFilterGroup
    val alliancesFilterGroup: AlliancesFilterGroup get() = parts.alliancesFilterGroup
    val agenciesFilterGroup: AgenciesFilterGroup get() = parts.agenciesFilterGroup
    val aircraftsFilterGroup: AircraftsFilterGroup get() = parts.aircraftsFilterGroup
    val segmentFilters: Map<Int, SegmentFilters> get() = parts.segmentFilters

    /**
     * Holds the filters built once from the constructor's inputs: a value computed for the super
     * call can't otherwise be kept in a field, so this one holder is both passed on through all
     * and kept.
     */
    private class Parts(
        proposals: List<Proposal>,
        gatesInfo: Map<String, GateData>,
        airports: Map<String, AirportData>,
        airlines: Map<String, AirlineData>,
        planes: Map<String, Aircraft>,
        isBaggageInfoAvailable: Boolean,
        visaLayoverChecker: VisaRequiredLayoverChecker,
        sightseeingLayoverChecker: SightseeingLayoverChecker,
        userCountry: String,
        localeRepository: LocaleRepository,
    ) {
        val priceFilter = PriceFilter(proposals)
        val baggageFilter = BaggageFilter(proposals, isBaggageInfoAvailable)
        /**
         * These two look at every stop of the whole ticket (allLayovers), not one leg, and call
         * their checkers whenever their state or a ticket is tested.
         */
        val sightseeingLayoverFilter = SightseeingLayoverFilter(proposals, sightseeingLayoverChecker, userCountry)
        val visaStopoverFilter = VisaStopoverFilter(proposals, visaLayoverChecker, userCountry, localeRepository)
        val airlinesFilterGroup = AirlinesFilterGroup(proposals, airlines)
        val alliancesFilterGroup = AlliancesFilterGroup(proposals, airlines)
        val agenciesFilterGroup = AgenciesFilterGroup(proposals, gatesInfo)
        val aircraftsFilterGroup = AircraftsFilterGroup(proposals, planes)
        /**
         * One entry per leg index, up to the most legs any proposal has: tickets with 2 and 3 legs
         * give keys 0, 1 and 2; no proposals give an empty map.
         */
        val segmentFilters: Map<Int, SegmentFilters> = (0 until (proposals.maxOfOrNull { it.segments.size } ?: 0))
            .associateWith { index -> SegmentFilters(proposals, index, airports) }

        /**
         * Whole-ticket filters come first, then the leg filters in ascending leg index, the order
         * associateWith kept them in.
         */
        val all: List<Filter<Proposal>> = listOf(
            priceFilter, baggageFilter, sightseeingLayoverFilter, visaStopoverFilter,
            airlinesFilterGroup, alliancesFilterGroup, agenciesFilterGroup, aircraftsFilterGroup,
        ) + segmentFilters.values
    }
}
