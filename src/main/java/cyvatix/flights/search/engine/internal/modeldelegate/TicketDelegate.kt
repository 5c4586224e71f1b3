package cyvatix.flights.search.engine.internal.modeldelegate

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Carrier
import cyvatix.flights.search.engine.model.Flight
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.Transfer
import org.threeten.bp.Duration

/** Sum of the segments' durations; a segment without one counts from first departure to last arrival. */
fun Ticket.calculateDuration(): Duration = segments.fold(Duration.ZERO) { total, segment ->
    total + (segment.duration ?: Duration.between(
        segment.flights.first().departureDateTime,
        segment.flights.last().arrivalDateTime
    ))
}

fun Ticket.extractAllFlights(): List<Flight> = segments.flatMap { it.flights }

fun Ticket.extractAllTransfers(): List<Transfer> = segments.flatMap { it.transfers }

/** The ticket's own badges and those of its main proposal, by priority. */
fun Ticket.extractAllBadges(): List<Badge> = (badges + proposals.main.badges).distinct().sorted()

/** The carrier that flies most of the ticket's flights (the first one on a tie). */
fun Ticket.calculateMainCarrier(): Carrier =
    allFlights.groupBy { it.carrier }.maxByOrNull { it.value.size }!!.key

fun Ticket.checkIsDirect(): Boolean = segments.all { it.transfers.isEmpty() }
