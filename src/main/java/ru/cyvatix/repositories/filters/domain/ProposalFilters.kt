package ru.cyvatix.repositories.filters.domain

import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.filters.domain.filters.base.AnyOfFilterGroup
import cyvatix.flights.search.filters.domain.filters.params.StopOversCountFilterParams
import cyvatix.flights.search.layovers.Layover
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.SightseeingLayoverChecker
import cyvatix.flights.search.layovers.checkers.VisaRequiredLayoverChecker
import java.text.Collator
import java.util.Locale
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment

/*
 * The v1 search's filters, over v1 proposals (tickets). A filter given a segmentIndex looks at that
 * leg only (an open-jaw segment's filters); without one, at every leg.
 */

internal fun Proposal.legs(segmentIndex: Int?): List<ProposalSegment> =
    if (segmentIndex == null) segments else listOfNotNull(segments.getOrNull(segmentIndex))

/** The stops between the leg's flights, in order. */
internal fun ProposalSegment.layovers(): List<Layover> = flights.zipWithNext { arriving, leaving ->
    Layover(
        arrivalAirport = arriving.arrival,
        departureAirport = leaving.departure,
        arrivalDateTime = arriving.localArrivalTimestamp.toLocalDateTime(),
        duration = Duration.ofSeconds(leaving.localDepartureTimestamp - arriving.localArrivalTimestamp),
    )
}

internal fun Proposal.layovers(segmentIndex: Int?): List<Layover> = legs(segmentIndex).flatMap { it.layovers() }

private fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC)

private fun <C : Comparable<C>> List<C>.spanOrNull(): ClosedRange<C>? = if (isEmpty()) null else minOrNull()!!..maxOrNull()!!

/** Tickets by their price (unified, of all passengers); the initial range spans the cheapest to the dearest. */
class PriceFilter(proposals: List<Proposal>) : FilterWithParams<Proposal, ClosedRange<Double>>(
    proposals.map { it.price.toDouble() }.spanOrNull()
) {
    override fun passes(item: Proposal): Boolean = params?.let { item.price.toDouble() in it } ?: true
}

/** Only tickets with a baggage offer; there to choose when baggage is known and some ticket has one. */
class BaggageFilter(proposals: List<Proposal>, isBaggageInfoAvailable: Boolean) : FilterWithoutParams<Proposal>() {

    override val state: State =
        if (isBaggageInfoAvailable && proposals.any { it.baggageOffer != null }) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = item.baggageOffer != null
}

/** Tickets by the most stops on a leg; the initial range spans the tickets' fewest to most. */
class StopOversCountFilter(
    proposals: List<Proposal>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Proposal, StopOversCountFilterParams>(
    proposals.map { stopsOf(it, segmentIndex) }.spanOrNull()?.let { StopOversCountFilterParams(it.start, it.endInclusive) }
) {
    override fun passes(item: Proposal): Boolean {
        val range = params ?: return true
        return stopsOf(item, segmentIndex) in range.start..range.endInclusive
    }

    /** Sets the most stops to the preset's ("filter_stops"), when that narrows the range. */
    internal fun applyPreset(filterPresets: Map<String, String>) {
        val most = filterPresets[PRESET_STOPS]?.toIntOrNull() ?: return
        val initial = initialParams ?: return
        if (most >= initial.start && most < initial.endInclusive) {
            params = StopOversCountFilterParams(initial.start, most)
        }
    }

    private companion object {
        const val PRESET_STOPS = "filter_stops"
    }
}

private fun stopsOf(proposal: Proposal, segmentIndex: Int?): Int =
    proposal.legs(segmentIndex).maxOfOrNull { it.flights.size - 1 } ?: 0

/** Tickets by the length of their stops: every stop within the range; tickets without stops pass. */
class StopOversDelayFilter(
    proposals: List<Proposal>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Proposal, ClosedRange<Duration>>(
    proposals.flatMap { it.layovers(segmentIndex) }.map { it.duration }.spanOrNull()
) {
    override fun passes(item: Proposal): Boolean {
        val range = params ?: return true
        return item.layovers(segmentIndex).all { it.duration in range }
    }
}

/** Off overnight stops: checked, only tickets without a night stop pass. */
class OvernightFilter(
    private val proposals: List<Proposal>,
    private val segmentIndex: Int? = null,
    private val checker: OvernightLayoverChecker = OvernightLayoverChecker(),
) : FilterWithoutParams<Proposal>() {

    override val state: State
        get() = if (proposals.any(::hasOvernight)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = !hasOvernight(item)

    private fun hasOvernight(proposal: Proposal) = checker.hasOvernightStops(proposal.layovers(segmentIndex))
}

/**
 * Only tickets with a stop long enough to see the city, in another country than [userCountry]'s.
 * Countries are looked up on the calling thread when the state or a ticket is asked.
 */
class SightseeingLayoverFilter(
    private val proposals: List<Proposal>,
    private val checker: SightseeingLayoverChecker,
    private val userCountry: String,
) : FilterWithoutParams<Proposal>() {

    override val state: State
        get() = if (proposals.any(::passes)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = checker.hasSightseeingLayover(item.allLayovers, userCountry)
}

/**
 * Off stops that need a transit visa: checked, only tickets without such a stop pass. [countries]
 * are the countries of those stops, in the user's language's order.
 */
class VisaStopoverFilter(
    private val proposals: List<Proposal>,
    private val checker: VisaRequiredLayoverChecker,
    private val userCountry: String,
    private val localeRepository: LocaleRepository,
) : FilterWithoutParams<Proposal>() {

    val countries: List<String>
        get() = proposals.flatMap { it.allLayovers }
            .filter { checker.isVisaRequired(it, userCountry) }
            .map { checker.countryOf(it) }
            .distinct()
            .sortedWith(Collator.getInstance(Locale(localeRepository.getCurrentLanguage())))

    override val state: State
        get() = if (proposals.any { it.allLayovers.any(::needsVisa) }) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = item.allLayovers.none(::needsVisa)

    private fun needsVisa(layover: Layover) = checker.isVisaRequired(layover, userCountry)
}

/**
 * Only tickets whose airline carries the kind of sports equipment (winter, diving, bicycle) free:
 * [carriers] are those airlines' IATA codes, from the equipment transit info.
 */
class EquipmentTransitFilter(proposals: List<Proposal>, private val carriers: List<String>) : FilterWithoutParams<Proposal>() {

    override val state: State =
        if (proposals.any(::passes)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Proposal): Boolean = item.validatingCarrier in carriers
}

/** Tickets by the local time of a leg's first departure; the initial range spans the earliest to the latest. */
class DepartureTimeFilter(proposals: List<Proposal>, private val segmentIndex: Int) :
    FilterWithParams<Proposal, ClosedRange<LocalTime>>(proposals.mapNotNull { departureOf(it, segmentIndex) }.spanOrNull()) {

    override fun passes(item: Proposal): Boolean {
        val range = params ?: return true
        return departureOf(item, segmentIndex)?.let { it in range } ?: true
    }
}

/** Tickets by the local time of a leg's last arrival. */
class ArrivalTimeFilter(proposals: List<Proposal>, private val segmentIndex: Int) :
    FilterWithParams<Proposal, ClosedRange<LocalTime>>(proposals.mapNotNull { arrivalOf(it, segmentIndex) }.spanOrNull()) {

    override fun passes(item: Proposal): Boolean {
        val range = params ?: return true
        return arrivalOf(item, segmentIndex)?.let { it in range } ?: true
    }
}

private fun departureOf(proposal: Proposal, segmentIndex: Int): LocalTime? =
    proposal.segments.getOrNull(segmentIndex)?.flights?.firstOrNull()?.localDepartureTimestamp?.toLocalDateTime()?.toLocalTime()

private fun arrivalOf(proposal: Proposal, segmentIndex: Int): LocalTime? =
    proposal.segments.getOrNull(segmentIndex)?.flights?.lastOrNull()?.localArrivalTimestamp?.toLocalDateTime()?.toLocalTime()

/** Tickets by travel time (of the whole ticket, or of one leg); the initial range spans the shortest to the longest. */
class DurationFilter(
    proposals: List<Proposal>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Proposal, ClosedRange<Duration>>(proposals.map { durationOf(it, segmentIndex) }.spanOrNull()) {

    override fun passes(item: Proposal): Boolean = params?.let { durationOf(item, segmentIndex) in it } ?: true
}

private fun durationOf(proposal: Proposal, segmentIndex: Int?): Duration =
    Duration.ofMinutes(proposal.legs(segmentIndex).sumOf { it.duration }.toLong())

/** One airport where the ticket departs, arrives or stops. */
class AirportFilter(val iata: String, val name: String?, private val airportsOf: (Proposal) -> List<String>) : FilterWithoutParams<Proposal>() {
    override fun passes(item: Proposal): Boolean = iata in airportsOf(item)
}

/** The airports of departure, of arrival and of the stops, each kind checkable on its own. */
class AirportsFilterGroup(
    proposals: List<Proposal>,
    airports: Map<String, AirportData>,
    segmentIndex: Int? = null,
) : cyvatix.common.filters.base.FilterGroup<Proposal, AnyOfFilterGroup<Proposal, AirportFilter>>(
    listOf<(Proposal) -> List<String>>(
        { p -> p.legs(segmentIndex).mapNotNull { it.flights.firstOrNull()?.departure } },
        { p -> p.legs(segmentIndex).mapNotNull { it.flights.lastOrNull()?.arrival } },
        { p -> p.legs(segmentIndex).flatMap { leg -> leg.flights.dropLast(1).map(Flight::arrival) } },
    ).map { airportsOf ->
        AnyOfFilterGroup(proposals.flatMap(airportsOf).distinct().map { AirportFilter(it, airports[it]?.name, airportsOf) })
    }
) {
    val departures: List<AirportFilter> get() = childFilters[0].childFilters
    val arrivals: List<AirportFilter> get() = childFilters[1].childFilters
    val stopovers: List<AirportFilter> get() = childFilters[2].childFilters
}

/** One airline: checked, its tickets pass (with the other checked ones'). */
class AirlineFilter(val iata: String, val airline: AirlineData?) : FilterWithoutParams<Proposal>() {
    override fun passes(item: Proposal): Boolean = item.validatingCarrier == iata
}

/** The airlines issuing the tickets, each one checkable. */
class AirlinesFilterGroup(proposals: List<Proposal>, airlines: Map<String, AirlineData>) :
    AnyOfFilterGroup<Proposal, AirlineFilter>(
        proposals.mapNotNull { it.validatingCarrier }.distinct().map { AirlineFilter(it, airlines[it]) }
    )

/** One alliance: checked, the tickets of its airlines pass. */
class AllianceFilter(val name: String, private val members: Set<String>) : FilterWithoutParams<Proposal>() {
    override fun passes(item: Proposal): Boolean = item.validatingCarrier in members
}

/** The alliances of the tickets' airlines, each one checkable. */
class AlliancesFilterGroup(proposals: List<Proposal>, airlines: Map<String, AirlineData>) :
    AnyOfFilterGroup<Proposal, AllianceFilter>(
        proposals.mapNotNull { it.validatingCarrier }.distinct()
            .mapNotNull { iata -> airlines[iata]?.allianceName?.let { it to iata } }
            .groupBy({ it.first }, { it.second })
            .map { (name, members) -> AllianceFilter(name, members.toSet()) }
    )

/** One agency: checked, the tickets it sells pass (with the other checked ones'). */
class AgencyFilter(val gateId: String, val agency: GateData) : FilterWithoutParams<Proposal>() {
    override fun passes(item: Proposal): Boolean = gateId in item.offers.keys
}

/** The agencies selling the tickets, each one checkable. */
class AgenciesFilterGroup(proposals: List<Proposal>, gatesInfo: Map<String, GateData>) :
    AnyOfFilterGroup<Proposal, AgencyFilter>(
        proposals.flatMap { it.offers.keys }.distinct().mapNotNull { id -> gatesInfo[id]?.let { AgencyFilter(id, it) } }
    )

/** One aircraft type: checked, the tickets flown on it pass. [title] is the planes service's name, when known. */
class AircraftFilter(val code: String, val title: String?) : FilterWithoutParams<Proposal>() {
    override fun passes(item: Proposal): Boolean = item.allFlights.any { it.aircraft == code }
}

/** The aircraft types of the tickets' flights, each one checkable. */
class AircraftsFilterGroup(proposals: List<Proposal>, planes: Map<String, Aircraft>) :
    AnyOfFilterGroup<Proposal, AircraftFilter>(
        proposals.flatMap { it.allFlights }.mapNotNull { it.aircraft }.distinct().map { AircraftFilter(it, planes[it]?.model) }
    )
