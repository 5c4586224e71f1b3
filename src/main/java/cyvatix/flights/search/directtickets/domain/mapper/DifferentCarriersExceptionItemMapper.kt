/*
 * Maps a proposal and the flights passed with it to a different-carriers exception item. The
 * carriers and flight metadata come from the given flights list in its order, while the price, buy
 * link and both departure date-times come from the proposal itself.
 */
package cyvatix.flights.search.directtickets.domain.mapper

import cyvatix.flights.search.directtickets.domain.model.DirectTickets
import cyvatix.flights.search.legacymigrationutils.unifiedPriceModel
import cyvatix.flights.search.shared.searchparams.Passengers
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.firstFlight
import ru.cyvatix.core.utils.toFlightMeta

object DifferentCarriersExceptionItemMapper {

    fun DifferentCarriersExceptionItem(
        ticket: Proposal,
        flights: List<Flight>,
        passengers: Passengers,
    ): DirectTickets.ExceptionItem.DifferentCarriersExceptionItem {
        return cyvatix.flights.search.directtickets.domain.model.DirectTickets.ExceptionItem.DifferentCarriersExceptionItem(
            buyUrl = ticket.sign,
            carriers = flights.map(Flight::operatingCarrier),
            flightMetas = flights.map(Flight::toFlightMeta),
            price = ticket.unifiedPriceModel(passengers.paid),
            departureDateTime = ticket.firstFlight.getDepartureDateTime(),
            lastFlightDepartureDateTime = ticket.segments.last().flights.first().getDepartureDateTime(),
        )
    }

    /**
     * Both strings are parsed in ISO form (date as year-month-day, time as hours:minutes with
     * optional seconds). Any other form throws DateTimeParseException.
     */
    private fun Flight.getDepartureDateTime(): LocalDateTime {
        return LocalDateTime.of(
            LocalDate.parse(departureDate),
            LocalTime.parse(departureTime),
        )
    }
}
