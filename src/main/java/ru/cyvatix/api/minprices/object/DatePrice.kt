package ru.cyvatix.api.minprices.`object`

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The cheapest [price] of the min-prices calendar for a flight on [date] (and back on [returnDate];
 * none one way). Dates come as yyyy-MM-dd.
 */
class DatePrice(
    @SerializedName("depart_date") val date: Date?,
    @SerializedName("return_date") val returnDate: Date?,
    @SerializedName("value") val price: Int,
)
