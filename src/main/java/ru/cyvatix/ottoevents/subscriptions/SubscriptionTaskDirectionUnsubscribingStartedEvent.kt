package ru.cyvatix.ottoevents.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

/** A direction's removal has started. */
class SubscriptionTaskDirectionUnsubscribingStartedEvent(task: SubscriptionTask) : BaseSubscriptionEvent(task)
