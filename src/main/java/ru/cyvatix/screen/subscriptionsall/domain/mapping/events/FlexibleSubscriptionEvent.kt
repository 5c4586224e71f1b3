/*
 * Flexible-subscription events for the AllSubscriptionsEvent stream: one for an added
 * subscription, and start, success and error stages for removing or updating one. Most stages
 * carry only the subscription id, but Added and UpdateSuccess carry the whole database model.
 */
package ru.cyvatix.screen.subscriptionsall.domain.mapping.events

import ru.cyvatix.repositories.subscriptions.AllSubscriptionsEvent
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel

sealed class FlexibleSubscriptionEvent : AllSubscriptionsEvent {

    class Added(subscription: FlexibleSubscriptionDatabaseModel) : FlexibleSubscriptionEvent() {
        /**
         * The setter is private and nothing here assigns it, so the value stays the one given to
         * the constructor.
         */
        var subscription: FlexibleSubscriptionDatabaseModel = subscription
            private set

        /**
         * Equality depends on the subscription alone, so two Added events with equal subscriptions
         * compare equal.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is Added && subscription == other.subscription)

        override fun hashCode(): Int = subscription.hashCode()

        /**
         * Gives the same text shape a data class would print.
         */
        override fun toString(): String = "Added(subscription=$subscription)"
    }
    data class RemovingStart(val subscriptionId: String) : FlexibleSubscriptionEvent()
    data class RemovingSuccess(val subscriptionId: String) : FlexibleSubscriptionEvent()
    data class RemovingError(val subscriptionId: String) : FlexibleSubscriptionEvent()
    data class UpdateStart(val subscriptionId: String) : FlexibleSubscriptionEvent()
    /**
     * Unlike its start and error stages, success holds the updated model itself, not just its id.
     */
    data class UpdateSuccess(val subscriptionDb: FlexibleSubscriptionDatabaseModel) : FlexibleSubscriptionEvent()
    data class UpdateError(val subscriptionId: String) : FlexibleSubscriptionEvent()
}
