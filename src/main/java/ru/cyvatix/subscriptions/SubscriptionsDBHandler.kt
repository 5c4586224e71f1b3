/*
 * Wraps the ticket and direction DAOs of the database manager. Tickets and directions are matched
 * to a search by its params' hashString. Every ticket stored through addTicket is also passed to a
 * relay that observers subscribe to. A flexibility change reads the stored direction, builds a new
 * model from it and writes that back.
 */
package ru.cyvatix.subscriptions

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cyvatix.api.subscriptions.objects.response.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData

/** The subscriptions kept in the app's database; reads and writes run on the caller's thread. */
class SubscriptionsDBHandler(dbManager: CyvatixDbManager) {

    private val ticketsDao = dbManager.ticketSubscriptionsDao
    private val directionsDao = dbManager.directionSubscriptionsDao
    /**
     * A PublishRelay replays nothing and never ends, so an observer gets only the tickets added
     * after it subscribed.
     */
    private val addedTickets = PublishRelay.create<TicketSubscriptionDBData>()

    /** Null for a null id or one with no stored ticket. */
    fun getTicket(ticketId: String?): TicketSubscriptionDBData? = ticketId?.let(ticketsDao::getTicket)

    /**
     * The hashString is compared with the searchParamsHash column of the ticket rows; no match
     * gives an empty list.
     */
    fun getTicketsBySearchParams(searchParams: SearchParams): List<TicketSubscriptionDBData> =
        ticketsDao.getTicketsBySearchParamsHash(searchParams.hashString)

    fun addTicket(ticket: TicketSubscriptionDBData) {
        ticketsDao.insert(ticket)
        // The ticket is emitted after the insert, so an observer that reads the database finds it
        // there. If the insert throws, nothing is emitted.
        addedTickets.accept(ticket)
    }

    /** Each ticket stored through [addTicket], on the thread that stored it. */
    fun observeAddedTickets(): Observable<TicketSubscriptionDBData> = addedTickets

    fun getAllTickets(): List<TicketSubscriptionDBData> = ticketsDao.getAll()

    fun updateTicket(ticket: TicketSubscriptionDBData) = ticketsDao.update(ticket)

    fun removeTicket(ticketId: String) = ticketsDao.delete(ticketId)

    fun getDirection(directionId: String): DirectionSubscriptionDBModel? = directionsDao.getDirection(directionId)

    fun getDirectionBySearchParamsHash(searchParamsHash: String): DirectionSubscriptionDBModel? =
        directionsDao.getDirectionBySearchParamsHash(searchParamsHash)

    /**
     * True when a stored direction has the same params hash, whatever its flexibility or price.
     */
    fun isSubscribedToDirection(searchParams: SearchParams): Boolean =
        getDirectionBySearchParamsHash(searchParams.hashString) != null

    fun updateDirection(direction: DirectionSubscriptionDBModel) = directionsDao.update(direction)

    fun getAllDirections(): List<DirectionSubscriptionDBModel> = directionsDao.getAll()

    /**
     * The row is built from the server's response, the search params and the given minimum price.
     */
    fun addDirectionSubscription(response: ExtendedDirectionSubscriptionApiModel, params: SearchParams, minPrice: Long) =
        directionsDao.insert(DirectionSubscriptionDBModel(response, params, minPrice))

    fun removeDirectionSubscription(directionId: String) = directionsDao.delete(directionId)

    /** The direction with its new [flexibility]; null when it isn't stored. */
    fun updateDirectionSubscriptionFlexibility(directionId: String, flexibility: Int): DirectionSubscriptionDBModel? =
        getDirection(directionId)?.let {
            // The stored id, params, minimum price and creation time are copied, so only the
            // flexibility changes; the new model then goes through updateDirection.
            DirectionSubscriptionDBModel(it.directionId, it.parsedSearchParams, it.minPrice, flexibility, it.createdAt)
        }?.also(::updateDirection)
}
