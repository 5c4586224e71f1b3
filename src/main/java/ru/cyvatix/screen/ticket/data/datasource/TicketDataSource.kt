/*
 * Contract for ticket data sources, keyed by search sign and offer type: observe gives a stream,
 * get gives one snapshot, and select is an optional hook.
 */
package ru.cyvatix.screen.ticket.data.datasource

import cyvatix.flights.search.engine.data.exception.SearchResultNotFoundException
import io.reactivex.Observable
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

interface TicketDataSource {

    /**
     * Java callers must handle a missing search result.
     */
    @Throws(SearchResultNotFoundException::class)
    fun observe(sign: String, offerType: TicketOfferType): Observable<TicketData>

    fun get(sign: String, offerType: TicketOfferType): TicketData

    // Selection is optional for data sources; by default it does nothing.
    fun select(sign: String, offerType: TicketOfferType) {
    }
}
