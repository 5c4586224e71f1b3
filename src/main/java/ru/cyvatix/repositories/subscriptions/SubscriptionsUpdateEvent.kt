/*
 * Events for the stages of updating subscriptions for one search, each carrying that search's
 * params.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.core.search.params.SearchParams

/**
 * Each subclass overrides searchParams, so data class equality and copy take it into account.
 */
sealed class SubscriptionsUpdateEvent(
    open val searchParams: SearchParams
) : AllSubscriptionsEvent {

    data class UpdateStart(override val searchParams: SearchParams) : SubscriptionsUpdateEvent(searchParams)
    data class UpdateSuccess(override val searchParams: SearchParams) : SubscriptionsUpdateEvent(searchParams)
    data class UpdateError(override val searchParams: SearchParams) : SubscriptionsUpdateEvent(searchParams)
}
