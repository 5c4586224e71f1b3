/*
 * Builds the filters of a simple search and exposes them as one HeadFilter. The public constructor
 * makes Parts from the search inputs, applies the presets, then passes Parts and byAirport to the
 * private constructor. That constructor gives parts.all to HeadFilter. Each typed getter reads the
 * same instance from parts, so settings made through a getter act on the filter the head filter
 * runs.
 */
package ru.cyvatix.repositories.filters.domain.simple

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
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.EquipmentTransitFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter

/**
 * The filters of a v1 one-way, round-trip or other simple search, made from its proposals. The
 * return-leg time filters are over the second leg of a round trip (two segments) and have nothing to
 * choose otherwise. The sports-equipment filters take their airlines from [equipmentTransitInfo]
 * (kind: "winter", "diving", "bicycle" -> airlines' IATA codes). byAirport: the proposals are only
 * the searched airports' ones. [airports] name the airport rows; the search data's flights aren't
 * needed, as each proposal carries its own.
 */
class SimpleSearchHeadFilter private constructor(
    private val parts: Parts,
    val byAirport: Boolean,
) : HeadFilter<Proposal>(parts.all) {

    /**
     * The preset is applied inside `apply`, before the private constructor runs, so the stop-over
     * count filter already has it when HeadFilter receives the list. Of all the filters, only that
     * one sees filterPresets.
     */
    constructor(
        proposals: List<Proposal>,
        gatesInfo: Map<String, GateData>,
        segments: List<Segment>,
        filterPresets: Map<String, String>,
        airports: Map<String, AirportData>,
        flights: Map<String, Flight>,
        airlines: Map<String, AirlineData>,
        equipmentTransitInfo: Map<String, List<String>>,
        planes: Map<String, Aircraft>,
        isBaggageInfoAvailable: Boolean,
        visaLayoverChecker: VisaRequiredLayoverChecker,
        sightseeingLayoverChecker: SightseeingLayoverChecker,
        userCountry: String,
        localeRepository: LocaleRepository,
        byAirport: Boolean,
    ) : this(
        Parts(
            proposals, gatesInfo, segments, airports, airlines, equipmentTransitInfo, planes, isBaggageInfoAvailable,
            visaLayoverChecker, sightseeingLayoverChecker, userCountry, localeRepository,
        ).apply { stopOversCountFilter.applyPreset(filterPresets) },
        byAirport,
    )

    /**
     * Each getter returns the instance held in parts.all, never a new filter.
     */
    val priceFilter: PriceFilter get() = parts.priceFilter
    val baggageFilter: BaggageFilter get() = parts.baggageFilter
    val stopOversCountFilter: StopOversCountFilter get() = parts.stopOversCountFilter
    val stopOversDelayFilter: StopOversDelayFilter get() = parts.stopOversDelayFilter
    val overnightFilter: OvernightFilter get() = parts.overnightFilter
    val sameAirportFilter: SameAirportsFilter get() = parts.sameAirportFilter
    val sightseeingLayoverFilter: SightseeingLayoverFilter get() = parts.sightseeingLayoverFilter
    val visaStopoverFilter: VisaStopoverFilter get() = parts.visaStopoverFilter
    val winterTransitFilter: EquipmentTransitFilter get() = parts.winterTransitFilter
    val divingTransitFilter: EquipmentTransitFilter get() = parts.divingTransitFilter
    val bicycleTransitFilter: EquipmentTransitFilter get() = parts.bicycleTransitFilter
    val departureTimeFilter: DepartureTimeFilter get() = parts.departureTimeFilter
    val arrivalTimeFilter: ArrivalTimeFilter get() = parts.arrivalTimeFilter
    val departureBackTimeFilter: DepartureTimeFilter get() = parts.departureBackTimeFilter
    val arrivalBackTimeFilter: ArrivalTimeFilter get() = parts.arrivalBackTimeFilter
    val durationFilter: DurationFilter get() = parts.durationFilter
    val airportsFilterGroup: AirportsFilterGroup get() = parts.airportsFilterGroup
    val airlinesFilterGroup: AirlinesFilterGroup get() = parts.airlinesFilterGroup
    val alliancesFilterGroup: AlliancesFilterGroup get() = parts.alliancesFilterGroup
    val agenciesFilterGroup: AgenciesFilterGroup get() = parts.agenciesFilterGroup
    val aircraftsFilterGroup: AircraftsFilterGroup get() = parts.aircraftsFilterGroup

    /**
     * Fields initialize top to bottom, so returnProposals must stay above the back-time filters
     * that read it. Moved below them, those filters would receive null.
     */
    private class Parts(
        proposals: List<Proposal>,
        gatesInfo: Map<String, GateData>,
        segments: List<Segment>,
        airports: Map<String, AirportData>,
        airlines: Map<String, AirlineData>,
        equipmentTransitInfo: Map<String, List<String>>,
        planes: Map<String, Aircraft>,
        isBaggageInfoAvailable: Boolean,
        visaLayoverChecker: VisaRequiredLayoverChecker,
        sightseeingLayoverChecker: SightseeingLayoverChecker,
        userCountry: String,
        localeRepository: LocaleRepository,
    ) {
        /**
         * Only an exact count of two segments keeps the proposals. For one segment (one-way) or
         * three, the list is empty and the back-time filters are built over no proposals.
         */
        private val returnProposals = if (segments.size == 2) proposals else emptyList()

        val priceFilter = PriceFilter(proposals)
        val baggageFilter = BaggageFilter(proposals, isBaggageInfoAvailable)
        /**
         * Unlike the open-jaw leg filters, this gets no segment index and is built over the whole
         * proposal.
         */
        val stopOversCountFilter = StopOversCountFilter(proposals)
        val stopOversDelayFilter = StopOversDelayFilter(proposals)
        val overnightFilter = OvernightFilter(proposals)
        /**
         * With the default null index and its own AirportChangeLayoverChecker, its state is
         * AVAILABLE only when some proposal has a layover that the checker flags as an airport
         * change.
         */
        val sameAirportFilter = SameAirportsFilter(proposals)
        val sightseeingLayoverFilter = SightseeingLayoverFilter(proposals, sightseeingLayoverChecker, userCountry)
        val visaStopoverFilter = VisaStopoverFilter(proposals, visaLayoverChecker, userCountry, localeRepository)
        /**
         * A missing kind yields an empty airline list through orEmpty. For example, a map holding
         * only "winter" gives the diving and bicycle filters no airlines.
         */
        val winterTransitFilter = EquipmentTransitFilter(proposals, equipmentTransitInfo["winter"].orEmpty())
        val divingTransitFilter = EquipmentTransitFilter(proposals, equipmentTransitInfo["diving"].orEmpty())
        val bicycleTransitFilter = EquipmentTransitFilter(proposals, equipmentTransitInfo["bicycle"].orEmpty())
        /**
         * Index 0 is the first leg, read over all proposals; the back filters below use index 1
         * over returnProposals only.
         */
        val departureTimeFilter = DepartureTimeFilter(proposals, 0)
        val arrivalTimeFilter = ArrivalTimeFilter(proposals, 0)
        val departureBackTimeFilter = DepartureTimeFilter(returnProposals, 1)
        val arrivalBackTimeFilter = ArrivalTimeFilter(returnProposals, 1)
        val durationFilter = DurationFilter(proposals)
        /**
         * No segment index here, unlike SegmentFilters, which passes one.
         */
        val airportsFilterGroup = AirportsFilterGroup(proposals, airports)
        /**
         * The same airlines map feeds both the airline and the alliance groups.
         */
        val airlinesFilterGroup = AirlinesFilterGroup(proposals, airlines)
        val alliancesFilterGroup = AlliancesFilterGroup(proposals, airlines)
        val agenciesFilterGroup = AgenciesFilterGroup(proposals, gatesInfo)
        val aircraftsFilterGroup = AircraftsFilterGroup(proposals, planes)

        /**
         * These 21 entries match the 21 getters, with each filter listed once; returnProposals is
         * the only field left out. A new filter needs a field, a getter and an entry in this list.
         */
        val all: List<Filter<Proposal>> = listOf(
            priceFilter, baggageFilter, stopOversCountFilter, stopOversDelayFilter, overnightFilter, sameAirportFilter,
            sightseeingLayoverFilter, visaStopoverFilter, winterTransitFilter, divingTransitFilter, bicycleTransitFilter,
            departureTimeFilter, arrivalTimeFilter, departureBackTimeFilter, arrivalBackTimeFilter, durationFilter,
            airportsFilterGroup, airlinesFilterGroup, alliancesFilterGroup, agenciesFilterGroup, aircraftsFilterGroup,
        )
    }
}
