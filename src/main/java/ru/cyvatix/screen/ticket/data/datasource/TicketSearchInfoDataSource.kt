package ru.cyvatix.screen.ticket.data.datasource

import ru.cyvatix.screen.ticket.params.TicketSearchInfo

/** Where the ticket screen reads the current [TicketSearchInfo] from (a live search or a subscription). */
interface TicketSearchInfoDataSource {

    fun get(): TicketSearchInfo
}
