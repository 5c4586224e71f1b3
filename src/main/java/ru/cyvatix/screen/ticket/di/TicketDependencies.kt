package ru.cyvatix.screen.ticket.di

import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource

/**
 * What a ticket screen's component takes from the adapter component that made it (a live search's
 * ticket or a subscribed one): the ticket's data sources; see TicketDependenciesFactory.
 */
interface TicketDependencies {

    fun ticketDataProvider(): TicketDataProvider

    fun ticketDataSource(): TicketDataSource

    fun ticketSearchInfoDataSource(): TicketSearchInfoDataSource

    companion object
}
