package ru.cyvatix.api.subscriptions.params

import com.google.gson.annotations.SerializedName

/** Signs a change to a subscription with the installation's token. */
class SignatureParams(@SerializedName("token") val token: String)
