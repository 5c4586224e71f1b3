/*
 * Performs WeChat sign-in in two stages: an authorization handed off through WXEntryActivity, then
 * an HTTP exchange for an access token. requestLogin sends a SendAuth request through the WeChat
 * API and launches WXEntryActivity for a result with request code 253. getLoginResult ignores
 * other codes, maps failures to error reasons, and on success passes the app id returned in the
 * intent to requestAccessToken. That method calls WeChatApi asynchronously and finishes through
 * handleSuccess or handleError, which both use the callback stored when the result was OK.
 */
package com.ixdelia.core.socialauth.wechat

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialNetwork.LoginResult
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * WeChat login as a component of social networks
 */
class WeChatNetwork(val appId: String, val appSecret: String) : SocialNetwork {
    override val code: String = "wechat"

    var onLoginResult: (LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        val wxApi = WXAPIFactory.createWXAPI(activity, appId)
        val req = SendAuth.Req()
        wxApi.sendReq(req)

        val intent = Intent(activity, WXEntryActivity::class.java)
        intent.putExtra("extra_register", true)
        intent.putExtra(WXEntryActivity.EXTRA_APP_ID, appId)
        // The same 253 is checked in getLoginResult, so the two values must stay equal.
        activity.startActivityForResult(intent, 253)
    }

    override fun logout(activity: Activity) {
        WXAPIFactory.createWXAPI(activity, appId).unregisterApp()
    }

    override fun getLoginResult(requestCode: Int, resultCode: Int, data: Intent?, onLoginResult: (LoginResult) -> Unit) {
        if (requestCode != 253) return

        if (resultCode == Activity.RESULT_OK) {
            // Stored only on this branch because the token request answers later; the error branch
            // below calls the parameter directly.
            this.onLoginResult = onLoginResult
            val extraAppId = data?.getStringExtra(WXEntryActivity.EXTRA_APP_ID) ?: ""
            requestAccessToken(extraAppId)
        } else {
            // A missing extra defaults to Int.MIN_VALUE, which matches no case, so it ends up as
            // UNKNOWN.
            val errCode = data?.getIntExtra("extra_error", Int.MIN_VALUE) ?: Int.MIN_VALUE
            val reason = when (errCode) {
                BaseResp.ErrCode.ERR_AUTH_DENIED -> WXLoginError.DENY
                BaseResp.ErrCode.ERR_USER_CANCEL -> SocialAuthError.Reason.CANCEL
                BaseResp.ErrCode.ERR_UNSUPPORT -> WXLoginError.UNSUPPORTED
                else -> WXLoginError.UNKNOWN
            }
            onLoginResult(LoginResult.Error(SocialAuthError(reason)))
        }
    }

    fun requestAccessToken(extraAppId: String) {
        // An empty app id, including one from a missing extra, fails at once without any network
        // call.
        if (extraAppId.isEmpty()) {
            onLoginResult(LoginResult.Error(WXLoginError(WXLoginError.UNKNOWN)))
        } else {
            WeChatApi.requestToken(appId, appSecret, extraAppId)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) = handleError(e)

                    // use closes the response after either branch; OkHttp runs this callback on
                    // its own worker thread, so onLoginResult is invoked off the main thread.
                    override fun onResponse(call: Call, response: Response) = response.use {
                        val body = response.body
                        when {
                            // A non-2xx status or a missing body is reported as UNKNOWN without
                            // attempting to parse anything.
                            response.isSuccessful && body != null ->
                                handleSuccess(Gson().fromJson(body.charStream(), TokenBean::class.java))
                            else ->
                                handleError(SocialAuthError.UNKNOWN)
                        }
                    }
                })
        }
    }

    fun handleSuccess(bean: TokenBean) {
        onLoginResult(LoginResult.Success(SocialToken(token = bean.token, networkCode = "wechat", openid = bean.openId)))
    }

    fun handleError(e: Throwable) {
        onLoginResult(LoginResult.Error(WXLoginError(WXLoginError.UNKNOWN, e)))
    }
}
