package ru.cyvatix.screen.subscriptionsall.domain.modification

import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.screen.subscriptionsall.model.items.AllSubscriptionsListItem

/**
 * A null result means the event is not handled here, which differs from an unchanged list returned
 * for a handled event.
 */
interface SubscriptionEventModifier {

    /**
     * Tries to apply given event to an old list of items and produces new updated list
     * @return modified list or null if event was not applicable to this modifier
     */
    fun tryToApplyEvent(
        items: List<AllSubscriptionsListItem>,
        event: AllSubscriptionsEvent,
    ): List<AllSubscriptionsListItem>?
}
