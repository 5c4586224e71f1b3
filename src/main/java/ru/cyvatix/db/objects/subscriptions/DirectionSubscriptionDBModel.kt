package ru.cyvatix.db.objects.subscriptions

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.cyvatix.api.subscriptions.objects.response.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.core.search.params.SearchParams

/**
 * A route (search params) the user subscribed to, as the app keeps it: the cheapest price its
 * searches found last ([minPrice], 0 when unknown), how many days around its dates count
 * ([flexibility]) and when it was made (ISO date-time).
 */
@Entity(tableName = "direction_subscriptions", indices = [Index("searchParamsHash")])
@TypeConverters(SubscriptionsDbConverters::class)
class DirectionSubscriptionDBModel(
    @PrimaryKey val directionId: String,
    val parsedSearchParams: SearchParams,
    var minPrice: Long,
    val flexibility: Int,
    val createdAt: String,
    val searchParamsHash: String = parsedSearchParams.hashString,
) {

    /** The direction the subscriptions service answered a subscription to [params] with. */
    @Ignore
    constructor(response: ExtendedDirectionSubscriptionApiModel, params: SearchParams, minPrice: Long) : this(
        response.info.direction.id,
        params,
        minPrice,
        response.info.direction.flexibility,
        response.info.direction.createdAt,
    )
}
