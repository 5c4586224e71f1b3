package ru.cyvatix.repositories.subscriptions

/** A change to the subscriptions that the all-subscriptions list applies to the items it shows. */
interface AllSubscriptionsEvent
