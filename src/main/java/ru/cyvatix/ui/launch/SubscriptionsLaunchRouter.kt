/*
 * Handles opening the subscriptions tab from a launch bundle. It always launches the tab, may
 * report a push-open event, and may open a stored ticket's details. openSubscriptions reads three
 * string extras and checks that the direction and the ticket exist in the local database. It then
 * hands the ticket to showTicketDetailsFragment, which builds the ticket parameters and shows the
 * fragment full screen on phones or as an overlay otherwise.
 */
package ru.cyvatix.ui.launch

import android.os.Bundle
import cyvatix.common.navigation.AppRouter
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.search.shared.modelids.TicketSign
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.navigation.SubscriptionsTab
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.ticket.adapter.from
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.params.TicketOpenSource
import ru.cyvatix.screen.ticket.presentation.SubscriptionTicketFragment
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import timber.log.Timber

class SubscriptionsLaunchRouter(
    private val appRouter: AppRouter,
    private val deviceDataProvider: DeviceDataProvider,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository
) {

    fun openSubscriptions(bundle: Bundle?) {
        // The tab is launched before the bundle check, so a null bundle still lands on the tab.
        appRouter.launch(SubscriptionsTab)
        bundle ?: return
        val referralCode = bundle.getString("id")
        val subscriptionId = bundle.getString("direction_subscription_id")
        val ticketSubscriptionId = bundle.getString("ticket_subscription_id")

        // The event is sent only when both "id" and the direction id are present and the
        // repository grants access. Otherwise only a warning is logged, and the flow goes on
        // either way.
        if (referralCode != null && subscriptionId != null) {
            if (commonSubscriptionsRepository.haveAccessToSubscriptions()) {
                commonSubscriptionsRepository.sendOpenPushEvent(subscriptionId)
            } else {
                Timber.w("Subscription service unavailable for non-logged users")
            }
        }
        // A ticket opens only if the direction id is present, that direction is stored, the ticket
        // id is non-null and that ticket is stored. Any missing piece leaves the user on the tab.
        subscriptionId ?: return
        subscriptionsDBHandler.getDirection(subscriptionId) ?: return
        val ticketData = subscriptionsDBHandler.getTicket(ticketSubscriptionId)
        if (ticketSubscriptionId == null || ticketData == null) return
        // The presence of "id" picks the source label: "notification" when it is present,
        // "deeplink" when it is not.
        showTicketDetailsFragment(ticketData, referralCode != null)
    }

    fun showTicketDetailsFragment(
        ticketData: TicketSubscriptionDBData,
        recordAmbassadorInstall: Boolean
    ) {
        // The ticket sign comes from the stored proposal. The search sign is always the same fixed
        // text.
        val params = TicketInitialParams(
            ticketSign = TicketSign(ticketData.proposal.sign),
            searchSign = SearchSign("Legacy subscription search sign"),
            source = TicketOpenSource(
                source = if (recordAmbassadorInstall) "notification" else "deeplink"
            ),
        )
        // The stored ticketId serves both as the fragment's ticket id and as the subscription id
        // for its dependencies.
        val ticketFragment = SubscriptionTicketFragment.create(
            ticketId = ticketData.ticketId,
            initialParams = params,
            dependencies = TicketDependencies.from(
                initialParams = params,
                subscriptionId = ticketData.ticketId
            )
        )
        // Phones push the ticket as a full screen. All other devices open it as an overlay.
        if (deviceDataProvider.isPhone) {
            appRouter.openScreen(ticketFragment, true)
        } else {
            appRouter.openOverlay(ticketFragment, true, false)
        }
    }
}
