package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** How many days around its dates a direction subscription watches. */
class SubscriptionFlexibilityParams(@SerializedName("flexibility") val flexibility: Int)
