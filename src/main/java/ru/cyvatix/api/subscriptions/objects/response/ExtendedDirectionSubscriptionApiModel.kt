package ru.cyvatix.api.subscriptions.objects.response

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.search.params.SearchParams

/** The subscriptions service's answer to a direction subscription. */
class ExtendedDirectionSubscriptionApiModel(@SerializedName("info") val info: Info) {

    class Info(@SerializedName("direction") val direction: DirectionSubscriptionApiModel)
}

/** A direction subscription as the service keeps it; [createdAt] is an ISO date-time. */
class DirectionSubscriptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("search_params") val searchParams: SearchParams,
    @SerializedName("min_price") val minPrice: Long,
    @SerializedName("flexibility") val flexibility: Int,
    @SerializedName("created_at") val createdAt: String,
)
