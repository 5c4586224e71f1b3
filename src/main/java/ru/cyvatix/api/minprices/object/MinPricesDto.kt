package ru.cyvatix.api.minprices.`object`

import com.google.gson.annotations.SerializedName

/**
 * An answer of the min-prices calendar: the prices of the asked days ([datePrices]; none when none
 * were found) and the price at or below which the server counts one as low, when it sends one.
 */
class MinPricesDto(
    @SerializedName("prices") val datePrices: List<DatePrice>?,
    @SerializedName("low_price") val lowPrice: Int?,
)
