package ru.cyvatix.screen.ticket.adapter.v2

import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.model.Marker
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.repository.SearchRepository
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.screen.ticket.data.datasource.TicketSearchInfoDataSource
import ru.cyvatix.screen.ticket.params.TicketSearchInfo

/**
 * The v2 search [searchSign] as the ticket screen needs it: its id and finish time from its status
 * (the finish time only once it has finished), its params and source from its start.
 */
internal class TicketSearchInfoDataSourceV2Impl(
    private val searchSign: SearchSign,
    private val searchRepository: SearchRepository,
    private val userIdentificationPrefs: UserIdentificationPrefs,
) : TicketSearchInfoDataSource {

    override fun get(): TicketSearchInfo {
        val startParams = checkNotNull(searchRepository.getStartParams(searchSign)) { "No search ${searchSign.origin}" }
        val status = searchRepository.getStatus(searchSign)
        return TicketSearchInfo(
            id = status?.meta?.searchId,
            params = startParams.searchParams,
            finishTimestamp = status?.takeIf { it is SearchStatus.Finished }?.meta?.terminateTimestamp,
            marker = Marker(userIdentificationPrefs.marker),
            source = startParams.source.origin,
            host = null,
        )
    }
}
