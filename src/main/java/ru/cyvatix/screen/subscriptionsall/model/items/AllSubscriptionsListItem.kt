package ru.cyvatix.screen.subscriptionsall.model.items

/** A row of the all-subscriptions list. */
interface AllSubscriptionsListItem
