/*
 * Maps a proposal and the flights passed with it to a layover exception item. The carriers and
 * flight metadata come from the flights list in order, and the price for paid passengers and the
 * buy link come from the proposal.
 */
package cyvatix.flights.search.directtickets.domain.mapper

import cyvatix.flights.search.directtickets.domain.model.DirectTickets
import cyvatix.flights.search.legacymigrationutils.unifiedPriceModel
import cyvatix.flights.search.shared.searchparams.Passengers
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.toFlightMeta

object LayoverExceptionItemMapper {

    /**
     * layoverIndex is stored unchanged as layoverCount. The flights list is not checked against
     * the proposal, so the carriers shown can differ from the ticket's own flights.
     */
    fun LayoverExceptionItem(
        ticket: Proposal,
        flights: List<Flight>,
        layoverIndex: Int,
        passengers: Passengers,
    ): DirectTickets.ExceptionItem.LayoverExceptionItem {
        return DirectTickets.ExceptionItem.LayoverExceptionItem(
            buyUrl = ticket.sign,
            carriers = flights.map(Flight::operatingCarrier),
            flightMetas = flights.map(Flight::toFlightMeta),
            price = ticket.unifiedPriceModel(passengers.paid),
            layoverCount = layoverIndex,
        )
    }
}
