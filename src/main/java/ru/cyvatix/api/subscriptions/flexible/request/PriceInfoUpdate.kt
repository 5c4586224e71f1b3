package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

/** A flexible subscription's new cheapest price, found by the app. */
class PriceInfoUpdate(
    @SerializedName("host") val host: String,
    @SerializedName("user") val user: String,
    @SerializedName("marker") val marker: String,
    @SerializedName("price") val price: Price,
    @SerializedName("search_info") val searchInfo: SearchInfo,
)
