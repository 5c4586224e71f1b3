/*
 * Drives an Odnoklassniki sign-in through the Odnoklassniki SDK and turns the SDK's answer into a
 * LoginResult. requestLogin creates the SDK instance and starts authorization. The host activity's
 * result must then go to getLoginResult, which stores the callback and hands the result back to
 * the SDK with this object as listener. The SDK answers through onSuccess or onError, which both
 * deliver through the stored callback, so getLoginResult has to run before either of them fires.
 */
package com.ixdelia.core.socialauth.ok

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialNetwork.LoginResult
import com.ixdelia.core.socialauth.api.SocialToken
import org.json.JSONObject
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkListener
import ru.ok.android.sdk.util.OkAuthType

/**
 * Odnoklassniki login as a component of social networks
 */
class OkNetwork(
    val appId: String,
    val appKey: String,
    val redirectUrl: String,
    val scope: List<String>
) : SocialNetwork, OkListener {
    override val code: String = "ok"

    /**
     * Replaced on every getLoginResult call; the default does nothing, so any result arriving
     * before that is dropped.
     */
    var onLoginResult: (LoginResult) -> Unit = {}
    var okInstance: Odnoklassniki? = null

    override fun requestLogin(activity: Activity) {
        okInstance(activity)
            .requestAuthorization(activity, redirectUrl, OkAuthType.ANY, *scope.toTypedArray())
    }

    override fun logout(activity: Activity) {
        okInstance(activity).clearTokens()
    }

    override fun getLoginResult(requestCode: Int, resultCode: Int, intent: Intent?, onLoginResult: (LoginResult) -> Unit) {
        this.onLoginResult = onLoginResult
        // If requestLogin never created the instance, the safe call skips the SDK and no result is
        // delivered at all.
        okInstance?.onAuthActivityResult(requestCode, resultCode, intent, this)
    }

    override fun onSuccess(json: JSONObject) {
        onLoginResult(LoginResult.Success(createSocialToken(json)))
    }

    override fun onError(error: String?) {
        // A null or empty message maps to UNKNOWN instead of an error with blank text.
        val e = if (error.isNullOrEmpty())
            SocialAuthError.UNKNOWN
        else
            SocialAuthError(error)
        onLoginResult(LoginResult.Error(e))
    }

    // Lazily creates the SDK instance on first use
    fun okInstance(activity: Activity): Odnoklassniki {
        if (okInstance == null) {
            okInstance = Odnoklassniki.createInstance(activity, appId, appKey)
        }
        return okInstance!!
    }

    /**
     * A null json gives an empty token, while a JSON object lacking "access_token" makes getString
     * throw JSONException.
     */
    fun createSocialToken(json: JSONObject?): SocialToken {
        return SocialToken(json?.getString("access_token") ?: "", "ok")
    }
}
