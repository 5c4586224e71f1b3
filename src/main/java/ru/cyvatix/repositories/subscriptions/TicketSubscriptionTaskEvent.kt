/*
 * Reports the steps of removing a ticket subscription, each carrying its task; the three flags let
 * callers test the step without a type check.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/** A step of a ticket subscription's removal task (type 2): started, done, or failed. */
sealed class TicketSubscriptionTaskEvent(val subscriptionTask: SubscriptionTask) {

    class RemovingStarted(task: SubscriptionTask) : TicketSubscriptionTaskEvent(task)
    class RemovedSuccessfully(task: SubscriptionTask) : TicketSubscriptionTaskEvent(task)
    /**
     * Carries the failure that ended the removal.
     */
    class RemovedWithError(task: SubscriptionTask, val error: Throwable) : TicketSubscriptionTaskEvent(task)

    val isRemoving: Boolean
        get() = this is RemovingStarted

    val isRemovedSuccessfully: Boolean
        get() = this is RemovedSuccessfully

    val isRemovedWithError: Boolean
        get() = this is RemovedWithError
}
