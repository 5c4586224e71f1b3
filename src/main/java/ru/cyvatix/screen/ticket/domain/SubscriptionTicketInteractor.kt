/*
 * Domain helper for a ticket opened from a subscription. It reads every value lazily from the
 * injected TicketDataProvider on each access, with no caching. Several members cast that provider
 * to SubscriptionTicketDataProvider, so they throw ClassCastException if another implementation is
 * injected. updateTicketData refreshes the subscription ticket and then switches the current
 * ticket to the refreshed proposal's sign.
 */
package ru.cyvatix.screen.ticket.domain

import io.reactivex.Completable
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.screen.ticket.data.dataprovider.SubscriptionTicketDataProvider
import ru.cyvatix.screen.ticket.data.dataprovider.TicketDataProvider
import ru.cyvatix.screen.ticket.domain.usecase.ticket.ChangeCurrentTicketUseCase
import ru.cyvatix.screen.ticket.features.sharing.TicketSharingInteractor

class SubscriptionTicketInteractor(
    private val ticketDataProvider: TicketDataProvider,
    private val changeTicket: ChangeCurrentTicketUseCase,
) {

    /**
     * Re-read from the provider on every access, so it reflects the latest update.
     */
    val proposal: Proposal
        get() = ticketDataProvider.getTicket()

    val ticketSubscription: TicketSubscriptionDBData
        get() = (ticketDataProvider as SubscriptionTicketDataProvider).ticketSubscription

    val subscriptionTicketId: String
        get() = ticketSubscription.ticketId

    val isTicketActual: Boolean
        get() = ticketSubscription.isActual()

    val isTicketDisappearedFromResults: Boolean
        get() = ticketSubscription.isDisappearedFromResults()

    /**
     * Tagged with the source label "subscription".
     */
    val sharingInfo: TicketSharingInteractor.TicketSharingInfo
        get() = TicketSharingInteractor.TicketSharingInfo(
            ticketDataProvider.getTicket(),
            ticketDataProvider.searchParams(),
            ticketDataProvider.searchTimestamp(),
            ticketDataProvider.airlines(),
            "subscription"
        )

    /**
     * Runs nothing until subscribed. The provider is updated first, so that proposal.sign on the
     * next line comes from the refreshed ticket.
     */
    fun updateTicketData(): Completable = Completable.fromAction {
        (ticketDataProvider as SubscriptionTicketDataProvider).updateTicket()
        changeTicket(proposal.sign)
    }
}
