package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.repositories.profile.ProfileStorage

/** What all kinds of subscriptions share: who may use them, and their pushes' statistics. */
class CommonSubscriptionsRepository(
    private val subscriptionsPreferences: SubscriptionsPreferences,
    private val profileStorage: ProfileStorage,
    private val statistics: SubscriptionsStatistics,
) {

    /** Signed-in users may; others only while the service doesn't require a user. */
    fun haveAccessToSubscriptions(): Boolean =
        !subscriptionsPreferences.isUserRequired() || profileStorage.isLoggedIn()

    fun sendOpenPushEvent(subscriptionId: String) = statistics.sendOpenPushEvent(subscriptionId)
}
