/*
 * Builds, without sending, the OAuth request that trades a code from the WeChat app for a token;
 * the caller executes or enqueues the returned call and reads its reply.
 */
package com.ixdelia.core.socialauth.wechat

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * WeChat's OAuth endpoint that trades the code from the WeChat app for an access token.
 */
object WeChatApi {
    private const val ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token"

    /**
     * Created on first use and reused for every request.
     */
    private val client by lazy { OkHttpClient() }

    fun requestToken(appId: String, secret: String, code: String): Call {
        // The URL builder encodes each query parameter.
        val url = ACCESS_TOKEN_URL.toHttpUrl().newBuilder()
            .addQueryParameter("appid", appId)
            .addQueryParameter("secret", secret)
            .addQueryParameter("code", code)
            .addQueryParameter("grant_type", "authorization_code")
            .build()
        return client.newCall(Request.Builder().url(url).get().build())
    }
}
