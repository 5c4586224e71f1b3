package ru.cyvatix.ottoevents.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/** A step of a subscription task: started, succeeded or failed. */
abstract class BaseSubscriptionEvent(val subscriptionTask: SubscriptionTask) {

    val isStarted: Boolean
        get() = this is SubscriptionTaskDirectionUnsubscribingStartedEvent

    val isSucceeded: Boolean
        get() = this is SubscriptionTaskSucceedEvent

    val isFailed: Boolean
        get() = this is SubscriptionTaskFailedEvent
}
