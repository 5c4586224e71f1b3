/*
 * Lists the states a subscription list item can show; only Updated carries data, the time of its
 * last update.
 */
package ru.cyvatix.screen.subscriptionsall.model

import org.threeten.bp.LocalDateTime

sealed class SubscriptionStatus {
    data class Updated(val updatedTime: LocalDateTime) : SubscriptionStatus()
    /**
     * Set by the events modifier when an update starts and replaced on success or error.
     */
    object Updating : SubscriptionStatus()
    object UnknownPrice : SubscriptionStatus()
    object DisappearedFromResult : SubscriptionStatus()
    object Outdated : SubscriptionStatus()
    object Removing : SubscriptionStatus()
}
