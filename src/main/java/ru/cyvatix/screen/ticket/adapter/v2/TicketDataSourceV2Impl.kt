package ru.cyvatix.screen.ticket.adapter.v2

import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.model.result.SearchResult
import cyvatix.flights.search.engine.usecase.result.GetSearchResultUseCase
import cyvatix.flights.search.engine.usecase.result.ObserveSearchResultUseCase
import io.reactivex.Observable
import ru.cyvatix.screen.ticket.adapter.v2.mapper.TicketDataMapper
import ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.GetUpsalesUseCase
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

/**
 * The tickets of the v2 search [searchSign]: each read from the search's current result and mapped
 * with its airports, gates and upsales. The v2 result has no direct flights schedule.
 */
internal class TicketDataSourceV2Impl(
    private val searchSign: SearchSign,
    private val getSearchResult: GetSearchResultUseCase,
    private val observeSearchResult: ObserveSearchResultUseCase,
    private val getUpsales: GetUpsalesUseCase,
    private val mapper: TicketDataMapper,
    private val dataProvider: TicketDataProviderV2Impl,
) : TicketDataSource {

    /** The selected ticket is also the one that the v1 data provider gives. */
    override fun select(sign: String, offerType: TicketOfferType) = dataProvider.changeTicket(sign)

    override fun observe(sign: String, offerType: TicketOfferType): Observable<TicketData> =
        observeSearchResult(searchSign)
            .filter { result -> result.tickets.any { it.signature == sign } }
            .map { result -> result.map(sign, offerType) }

    override fun get(sign: String, offerType: TicketOfferType): TicketData =
        getSearchResult(searchSign).map(sign, offerType)

    private fun SearchResult.map(sign: String, offerType: TicketOfferType): TicketData {
        val ticket = tickets.firstOrNull { it.signature == sign } ?: throw NoSuchElementException("No ticket $sign")
        return mapper(
            ticket = ticket,
            selectedOfferType = offerType,
            airports = airports,
            gates = gates,
            schedule = null,
            upSales = getUpsales(ticket, tickets),
        )
    }
}
