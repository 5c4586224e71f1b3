/*
 * Builds per-carrier schedules of direct tickets from the proposals the repository returns.
 * getAllSchedules groups the proposals by validating carrier, turns each group into a schedule
 * through createSchedule, and sorts the result cheapest first. getScheduleByCarrier builds the
 * schedule for one carrier, or returns null. createSchedule takes the headline price and buy link
 * from the cheapest proposal and the airline data from the first one, and it maps every proposal
 * to a ticket item. Each call reads the repository again, and nothing is kept between calls.
 */
package cyvatix.flights.search.directtickets.domain.interactor

import cyvatix.flights.search.directtickets.domain.model.DirectTicketsSchedule
import cyvatix.flights.search.directtickets.domain.repository.DirectTicketsRepository
import cyvatix.flights.search.legacymigrationutils.unifiedPriceModel
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import org.threeten.bp.LocalTime
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.FlightMeta
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.utils.firstFlight
import ru.cyvatix.core.utils.lastFlight
import ru.cyvatix.core.utils.toFlightMeta

internal class DirectTicketsScheduleInteractor(
    private val directTicketsRepository: DirectTicketsRepository,
) {

    /**
     * This counts every proposal the repository returns, not the number of carriers or schedules.
     */
    fun getDirectTicketsTotalCount(): Int {
        return directTicketsRepository.getDirectTickets().size
    }

    fun getAllSchedules(searchParams: SearchParams): List<DirectTicketsSchedule> {
        return directTicketsRepository.getDirectTickets()
            .groupBy { it.validatingCarrier }
            .map { (carrier, tickets) -> createSchedule(carrier, tickets, searchParams) }
            .sortedBy { it.minPriceAmount.value }
    }

    /**
     * An empty match returns null before createSchedule is reached, because createSchedule fails
     * on an empty list.
     */
    fun getScheduleByCarrier(carrier: String, searchParams: SearchParams): DirectTicketsSchedule? {
        val proposals = directTicketsRepository
            .getDirectTickets()
            .filter { it.validatingCarrier == carrier }
            .takeIf(List<*>::isNotEmpty) ?: return null

        return createSchedule(carrier, proposals, searchParams)
    }

    private fun createSchedule(
        carrier: String,
        proposals: List<Proposal>,
        params: SearchParams,
    ): DirectTicketsSchedule {
        // The list must not be empty. Groups made by groupBy always hold at least one proposal.
        val topTicket = extractMinPriceTicket(proposals)

        return DirectTicketsSchedule(
            carrier = carrier,
            airline = extractFlightMeta(proposals.first()),
            minPriceAmount = topTicket.unifiedPriceModel(params.passengers.paid),
            buyUrl = topTicket.sign,
            isRoundTrip = params.searchType == SearchType.ROUND_TRIP,
            items = proposals.map { toScheduleTicketItem(it, params) },
        )
    }

    /**
     * minByOrNull is null only for an empty list, so checkNotNull throws IllegalStateException
     * then. On a tie, the first proposal with the lowest price wins.
     */
    private fun extractMinPriceTicket(proposals: List<Proposal>): Proposal {
        return checkNotNull(proposals.minByOrNull(Proposal::price))
    }

    private fun extractFlightMeta(proposal: Proposal): FlightMeta {
        return proposal.firstFlight.toFlightMeta()
    }

    private fun toScheduleTicketItem(proposal: Proposal, params: SearchParams): DirectTicketsSchedule.ScheduleTicketItem {
        return DirectTicketsSchedule.ScheduleTicketItem(
            buyUrl = proposal.sign,
            time = proposal.firstFlight.getDepartureLocalTime(),
            returnTime = proposal.lastFlight.getDepartureLocalTime()
                .takeIf { params.searchType == SearchType.ROUND_TRIP },
            price = proposal.unifiedPriceModel(params.passengers.paid),
            baggagePrice = proposal.baggageOffer?.unifiedPriceModel(params.passengers.paid),
        )
    }

    private fun Flight.getDepartureLocalTime(): LocalTime {
        // This converts minutes since midnight to seconds. For example, 615 minutes gives 36900
        // seconds, which is 10:15. ofSecondOfDay throws for values outside 0..86399, so 1440
        // minutes or more, or negative minutes, fail.
        return LocalTime.ofSecondOfDay(departureInMinutesFromDayBeginning.toLong() * 60L)
    }
}
