/*
 * Serves TicketData for a ticket sign from a TicketDataProvider. Each lookup copies the found
 * Proposal with the current offer-selection rule and then maps it, reading schedule, upsales,
 * airports and search params at mapping time.
 */
package ru.cyvatix.screen.ticket.adapter.v1

import io.reactivex.Observable
import java.util.NoSuchElementException
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.screen.ticket.adapter.v1.directsschedule.GetDirectsScheduleUseCase
import ru.cyvatix.screen.ticket.adapter.v1.downgrade.GetOfferSelectionRuleUseCase
import ru.cyvatix.screen.ticket.adapter.v1.mapper.SearchParamsMapper
import ru.cyvatix.screen.ticket.adapter.v1.upsale.TicketUpsaleRepository
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.data.datasource.TicketDataSource
import ru.cyvatix.screen.ticket.domain.model.TicketData
import ru.cyvatix.screen.ticket.features.offer.model.TicketOfferType

internal class TicketDataSourceV1Impl(
    private val ticketDataProvider: TicketDataProvider,
    private val ticketDataMapper: TicketDataMapper,
    private val searchParamsMapper: SearchParamsMapper,
    private val ticketUpsaleRepository: TicketUpsaleRepository,
    private val getOfferSelectionRule: GetOfferSelectionRuleUseCase,
    private val getDirectsSchedule: GetDirectsScheduleUseCase,
) : TicketDataSource {

    /**
     * Searches only the provider's filtered tickets; an unknown sign throws
     * NoSuchElementException.
     */
    override fun get(sign: String, offerType: TicketOfferType): TicketData = ticketDataProvider.filteredTickets()
        .find { ticket -> ticket.sign == sign }
        ?.copyWithTargetRule()
        ?.mapToTicketData(offerType)
        ?: throw NoSuchElementException("Can't find ticket $sign")

    /**
     * Each emission from the provider is copied with a freshly read selection rule and remapped,
     * so the rule and search params are those current at that emission.
     */
    override fun observe(sign: String, offerType: TicketOfferType): Observable<TicketData> = ticketDataProvider.observeTicket(sign)
        .map { v1Ticket -> v1Ticket.copyWithTargetRule().mapToTicketData(offerType) }

    /**
     * Delegates to the provider's changeTicket with the sign only.
     */
    override fun select(sign: String, offerType: TicketOfferType) {
        ticketDataProvider.changeTicket(sign)
    }

    /**
     * Search params and the filtered ticket list are read from the provider on each call, and
     * upsales are chosen against that whole list.
     */
    private fun Proposal.mapToTicketData(offerType: TicketOfferType): TicketData {
        val searchParams = searchParamsMapper.map(ticketDataProvider.searchParams())
        return ticketDataMapper.map(
            ticket = this,
            selectedOfferType = offerType,
            schedule = getDirectsSchedule(this, offerType, searchParams),
            upsales = ticketUpsaleRepository.getForTicket(ticketDataProvider.filteredTickets(), this),
            airports = ticketDataProvider.airports(),
            searchParams = searchParams,
        )
    }

    /**
     * Works on a new Proposal, so setting the rule leaves the provider's object untouched. offers
     * and pureOffers are assigned from the source after the rule, so the copy ends with the
     * source's values whatever the copy constructor set.
     */
    private fun Proposal.copyWithTargetRule(): Proposal {
        val copy = Proposal(this)
        copy.offerSelectionRule = getOfferSelectionRule()
        copy.offers = offers
        copy.pureOffers = pureOffers
        return copy
    }
}
