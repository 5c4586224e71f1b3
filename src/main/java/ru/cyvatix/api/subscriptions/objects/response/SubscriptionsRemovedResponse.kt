package ru.cyvatix.api.subscriptions.objects.response

/** The subscriptions service's answer to removing the outdated subscriptions. */
class SubscriptionsRemovedResponse(val removed: RemovedSubscriptionsIds) {

    /** The ids of the subscriptions removed, by kind. */
    class RemovedSubscriptionsIds(
        val ticketSubscriptionIds: List<String>,
        val directionSubscriptionIds: List<String>,
        val flexibleSubscriptionIds: List<String>,
    )
}
