package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

/** The dates a price was found for (yyyy-MM-dd; an empty return date for one way). */
class SearchInfo(
    @SerializedName("depart_date") val departDate: String,
    @SerializedName("return_date") val returnDate: String,
)
