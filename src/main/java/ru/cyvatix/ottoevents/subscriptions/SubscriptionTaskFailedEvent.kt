/*
 * A subscription task's failure with its error; isFailed reports it.
 */
package ru.cyvatix.ottoevents.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskFailedEvent(task: SubscriptionTask, val error: Throwable) : BaseSubscriptionEvent(task)
