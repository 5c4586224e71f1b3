package com.ixdelia.core.socialauth.wechat

import com.google.gson.annotations.SerializedName

/**
 * WeChat's OAuth access_token reply: the access token and the user's openid.
 */
data class TokenBean(
    @SerializedName("access_token") val token: String,
    @SerializedName("openid") val openId: String
)
