package ru.cyvatix.api.subscriptions.params.subscribe

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.search.params.SearchParams

/** A subscription to a route: who asks, the search it watches and the prices known when subscribing. */
class DirectionSubscribeParams(
    @SerializedName("token") val token: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("host") val host: String,
    @SerializedName("search_params") val searchParams: SearchParams,
    @SerializedName("min_price") val minPrice: Long,
    @SerializedName("price") val price: Int?,
)
