package ru.cyvatix.screen.results.viewmodel.providers

import cyvatix.flights.search.layovers.Layover
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import cyvatix.flights.search.results.ticket.model.LayoverWarningStateResolver
import cyvatix.flights.search.results.ticket.model.SegmentViewState
import cyvatix.shared.places.LocationIata
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/**
 * The view state of a v1 ticket's leg: its first origin and last destination, their local times,
 * its duration and its stops (the leg's layovers, which must be built first). A stop with an airport
 * change is named by its city (looked up on the calling thread, not the main one) and marked, as
 * is an overnight or short one's duration.
 */
class SegmentViewStateProvider @Inject constructor(
    private val airportChangeLayoverChecker: AirportChangeLayoverChecker,
    private val overnightLayoverChecker: OvernightLayoverChecker,
    private val shortLayoverChecker: ShortLayoverChecker,
    private val blockingPlacesRepository: BlockingPlacesRepository,
) {

    fun getViewModel(segment: ProposalSegment): SegmentViewState {
        val first = segment.flights.first()
        val last = segment.flights.last()
        return SegmentViewState(
            origin = first.departure,
            destination = last.arrival,
            departure = first.localDepartureTimestamp.toLocalZonedDateTime(),
            arrival = last.localArrivalTimestamp.toLocalZonedDateTime(),
            durationMinutes = segment.duration,
            layovers = segment.layovers.map(::toLayoverViewItem),
        )
    }

    private fun toLayoverViewItem(layover: Layover): SegmentViewState.LayoverViewItem {
        val isAirportChange = airportChangeLayoverChecker.isAirportChanged(layover)
        return SegmentViewState.LayoverViewItem(
            text = LocationIata(
                if (isAirportChange) blockingPlacesRepository.getCityCodeForIataSync(layover.arrivalAirport) else layover.arrivalAirport
            ),
            durationMinutes = layover.duration.toMinutes().toInt(),
            iataWarningState = LayoverWarningStateResolver.resolveIataWarningState(isAirportChange),
            durationWarningState = LayoverWarningStateResolver.resolveDurationWarningState(
                overnightLayoverChecker.isOvernight(layover),
                shortLayoverChecker.isShort(layover)
            ),
        )
    }

    /** v1 times are local clock times kept as seconds read as UTC. */
    private fun Long.toLocalZonedDateTime(): ZonedDateTime =
        ZonedDateTime.of(LocalDateTime.ofEpochSecond(this, 0, ZoneOffset.UTC), ZoneOffset.UTC)
}
