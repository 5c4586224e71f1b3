/*
 * A subscription task's success; isSucceeded is true for it.
 */
package ru.cyvatix.ottoevents.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskSucceedEvent(task: SubscriptionTask) : BaseSubscriptionEvent(task)
