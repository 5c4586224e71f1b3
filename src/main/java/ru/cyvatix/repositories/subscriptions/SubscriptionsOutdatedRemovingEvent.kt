/*
 * Events that report the removal of outdated subscriptions: a start, a success carrying the
 * removed ids, and an error.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.api.subscriptions.objects.response.SubscriptionsRemovedResponse

sealed class SubscriptionsOutdatedRemovingEvent : AllSubscriptionsEvent {
    object RemovingStart : SubscriptionsOutdatedRemovingEvent()
    data class RemovingSuccess(val resultInfo: SubscriptionsRemovedResponse.RemovedSubscriptionsIds) : SubscriptionsOutdatedRemovingEvent()
    object RemovingError : SubscriptionsOutdatedRemovingEvent()
}
