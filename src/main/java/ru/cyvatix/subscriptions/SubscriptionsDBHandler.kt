package ru.cyvatix.subscriptions

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData

/** The subscriptions kept in the app's database; reads and writes run on the caller's thread. */
class SubscriptionsDBHandler(dbManager: CyvatixDbManager) {

    private val ticketsDao = dbManager.ticketSubscriptionsDao

    /** Null for a null id or one with no stored ticket. */
    fun getTicket(ticketId: String?): TicketSubscriptionDBData? = ticketId?.let(ticketsDao::getTicket)

    fun getTicketsBySearchParams(searchParams: SearchParams): List<TicketSubscriptionDBData> =
        ticketsDao.getTicketsBySearchParamsHash(searchParams.hashString)

    fun addTicket(ticket: TicketSubscriptionDBData) = ticketsDao.insert(ticket)

    fun updateTicket(ticket: TicketSubscriptionDBData) = ticketsDao.update(ticket)
}
