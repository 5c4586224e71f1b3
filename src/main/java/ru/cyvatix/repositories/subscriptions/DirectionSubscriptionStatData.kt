/*
 * Gathers a direction subscription's search params, lowest price and flexibility from either the
 * API model or the database model, so the statistics events take one shape whichever source the
 * subscription came from.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.api.subscriptions.objects.response.DirectionSubscriptionApiModel
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel

/** What the statistics tell of a direction subscription. */
class DirectionSubscriptionStatData(
    val searchParams: SearchParams,
    val minPrice: Long,
    val flexibility: Int,
) {
    companion object {
        fun fromExtendedDirectionSubscriptionApiModel(direction: DirectionSubscriptionApiModel) =
            DirectionSubscriptionStatData(direction.searchParams, direction.minPrice, direction.flexibility)

        /**
         * Takes the params from the database model's parsedSearchParams, while the API model gives
         * searchParams directly.
         */
        fun fromDirectionSubscriptionDBModel(direction: DirectionSubscriptionDBModel) =
            DirectionSubscriptionStatData(direction.parsedSearchParams, direction.minPrice, direction.flexibility)
    }
}
