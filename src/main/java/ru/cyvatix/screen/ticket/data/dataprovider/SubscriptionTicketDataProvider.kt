package ru.cyvatix.screen.ticket.data.dataprovider

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.airlines.AirlinesInfoRepository
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/**
 * The subscribed ticket [subscriptionId] as the app's database keeps it: its stored proposal, the
 * params and time of the search that last refreshed it. It is read at construction (which throws
 * when nothing is stored under the id) and again on [updateTicket]. Airport and airline names come
 * from the places service and the airlines info.
 */
class SubscriptionTicketDataProvider(
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val blockingPlacesRepository: BlockingPlacesRepository,
    private val airlinesInfoRepository: AirlinesInfoRepository,
    private val subscriptionId: String,
) : TicketDataProvider {

    private val airports = ConcurrentHashMap<String, AirportData>()

    private val subscription = BehaviorRelay.createDefault(loadSubscription())

    val ticketSubscription: TicketSubscriptionDBData
        get() = requireNotNull(subscription.value)

    /** Reads the stored ticket anew; its observers get the refreshed proposal. */
    fun updateTicket() {
        subscription.accept(loadSubscription())
    }

    private fun loadSubscription(): TicketSubscriptionDBData =
        requireNotNull(subscriptionsDBHandler.getTicket(subscriptionId)) { "No stored ticket $subscriptionId" }

    override fun getTicket(): Proposal = ticketSubscription.proposal

    override fun searchParams(): SearchParams = ticketSubscription.searchParams

    override fun searchTimestamp(): Long = ticketSubscription.searchTime

    override fun airlines(): Map<String, AirlineData> =
        getTicket().allFlights.map { it.operatingCarrier }.distinct().associateWith { iata ->
            AirlineData(airlinesInfoRepository.getAirlineInfoSync(iata)?.name ?: iata)
        }

    /** Each airport is looked up once. */
    override fun airports(): Map<String, AirportData> =
        getTicket().allFlights.flatMap { listOf(it.departure, it.arrival) }.distinct().associateWith { iata ->
            airports.getOrPut(iata) {
                val airport = blockingPlacesRepository.getAirportForIataSync(iata)
                AirportData(airport.name ?: iata, airport.cityName.orEmpty())
            }
        }

    /** The subscription has its one ticket. */
    override fun filteredTickets(): List<Proposal> = listOf(getTicket())

    override fun observeTicket(sign: String): Observable<Proposal> =
        subscription.map { it.proposal }.filter { it.sign == sign }

    /** The subscription's ticket is the only one it has, so there is none to change to. */
    override fun changeTicket(sign: String) = Unit
}
