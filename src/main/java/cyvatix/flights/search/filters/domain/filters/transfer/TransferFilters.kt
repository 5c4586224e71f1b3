package cyvatix.flights.search.filters.domain.filters.transfer

import cyvatix.common.filters.base.FilterWithParams
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.common.locale.LocaleRepository
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.transferhints.detector.OvernightTransferHintDetector
import cyvatix.flights.search.transferhints.detector.SightseeingTransferHintDetector
import cyvatix.flights.search.transferhints.detector.VisaRequiredHintDetector
import java.text.Collator
import java.util.Locale
import org.threeten.bp.Duration

/** The stops a ticket's filter looks at: all of them, or those of one segment (open-jaw). */
internal fun Ticket.transfersOf(segmentIndex: Int?): List<Transfer> =
    if (segmentIndex == null) allTransfers else segments.getOrNull(segmentIndex)?.transfers.orEmpty()

/**
 * Tickets by the length of their stops: every stop must be within the range. The initial range
 * spans the shortest to the longest stop; with no stops the filter is not available.
 */
class StopOversDelayFilter(
    tickets: List<Ticket>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Ticket, ClosedRange<Duration>>(
    tickets.flatMap { it.transfersOf(segmentIndex) }.map { it.duration }.let { durations ->
        if (durations.isEmpty()) null else durations.minOrNull()!!..durations.maxOrNull()!!
    }
) {
    override fun passes(item: Ticket): Boolean {
        val range = params ?: return true
        return item.transfersOf(segmentIndex).all { it.duration in range }
    }
}

/** Without overnight stops; there to choose when some ticket has one. */
class OvernightTransferFilter(
    tickets: List<Ticket>,
    private val detector: OvernightTransferHintDetector,
    private val segmentIndex: Int? = null,
) : FilterWithoutParams<Ticket>() {

    override val state: State =
        if (tickets.any(::hasOvernight)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Ticket): Boolean = !hasOvernight(item)

    private fun hasOvernight(ticket: Ticket): Boolean = ticket.transfersOf(segmentIndex).any(detector::isOvernight)
}

/**
 * Without a change of airports at a stop. Its param is the switch: true keeps only the tickets
 * whose stops stay in one airport. Not available when no ticket changes airports.
 */
class SameAirportsTransferFilter(
    tickets: List<Ticket>,
    private val segmentIndex: Int? = null,
) : FilterWithParams<Ticket, Boolean>(
    if (tickets.any { ticket -> ticket.transfersOf(segmentIndex).any(::changesAirport) }) false else null
) {
    /** Flips the switch; an unavailable filter has none. */
    fun toggle() {
        params?.let { params = !it }
    }

    override fun passes(item: Ticket): Boolean =
        params != true || item.transfersOf(segmentIndex).none(::changesAirport)
}

private fun changesAirport(transfer: Transfer): Boolean = transfer.origin.code != transfer.destination.code

/** Only tickets with a sightseeing stop; there to choose when some ticket has one. */
class SightseeingTransferFilter(
    tickets: List<Ticket>,
    private val detector: SightseeingTransferHintDetector,
) : FilterWithoutParams<Ticket>() {

    override val state: State =
        if (tickets.any(::hasSightseeing)) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Ticket): Boolean = hasSightseeing(item)

    private fun hasSightseeing(ticket: Ticket): Boolean = ticket.allTransfers.any(detector::isSightseeing)
}

/**
 * Without stops that need a transit visa; there to choose when some ticket has one.
 * countriesWithStopoverVisa: the names of those stops' countries, in the user's language's order.
 */
class VisaRequiredTransferFilter(
    tickets: List<Ticket>,
    private val detector: VisaRequiredHintDetector,
    localeRepository: LocaleRepository,
) : FilterWithoutParams<Ticket>() {

    val countriesWithStopoverVisa: List<String> = tickets
        .flatMap { it.allTransfers }
        .filter(detector::isVisaRequired)
        .mapNotNull { it.origin.city.country.name.default }
        .distinct()
        .sortedWith(Collator.getInstance(Locale(localeRepository.getCurrentLanguage())))

    override val state: State =
        if (tickets.any { it.allTransfers.any(detector::isVisaRequired) }) State.AVAILABLE else State.NOT_AVAILABLE

    override fun passes(item: Ticket): Boolean = item.allTransfers.none(detector::isVisaRequired)
}
