package ru.cyvatix.screen.subscriptionsall.model.items

/** The row that heads the outdated subscriptions at the end of the list. */
object ShowOutdatedSubscriptionsListItem : AllSubscriptionsListItem
