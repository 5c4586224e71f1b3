/*
 * A price amount, which Gson writes under the "value" key.
 */
package ru.cyvatix.api.subscriptions.flexible.request

import com.google.gson.annotations.SerializedName

class Price(@SerializedName("value") val value: Long)
