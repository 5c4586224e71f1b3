/*
 * Gives the ticket screen's search info by reading the adapter's data source anew on every call,
 * with no caching.
 */
package ru.cyvatix.screen.ticket.domain.usecase.search

import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.params.TicketSearchInfo

class GetSearchInfoUseCase(private val dataSource: TicketSearchInfoDataSource) {

    operator fun invoke(): TicketSearchInfo = dataSource.get()
}
