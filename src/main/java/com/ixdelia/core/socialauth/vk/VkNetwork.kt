/*
 * Signs in with VKontakte through the static VKSdk API and maps its reply to a LoginResult.
 * requestLogin starts the SDK login with the requested scope. getLoginResult stores the callback,
 * then passes the activity result to VKSdk with this object as the VKCallback, which answers
 * through onResult or onError. Since the field is set before forwarding, replies reach the caller
 * of the latest getLoginResult.
 */
package com.ixdelia.core.socialauth.vk

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialNetwork.LoginResult
import com.ixdelia.core.socialauth.api.SocialToken
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError

/**
 * Vkontakte login as a component of social networks
 */
class VkNetwork(val scope: List<String>) : SocialNetwork, VKCallback<VKAccessToken> {
    override val code: String = "vk"

    var onLoginResult: (LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        VKSdk.login(activity, *scope.toTypedArray())
    }

    override fun logout(activity: Activity) {
        VKSdk.logout()
    }

    override fun getLoginResult(requestCode: Int, resultCode: Int, intent: Intent?, onLoginResult: (LoginResult) -> Unit) {
        this.onLoginResult = onLoginResult
        VKSdk.onActivityResult(requestCode, resultCode, intent, this)
    }

    override fun onResult(res: VKAccessToken?) {
        // A null token is reported as a VkLoginError with NoLogin, not as a success with empty
        // fields.
        if (res != null) {
            onLoginResult(LoginResult.Success(createSocialToken(res)))
        } else {
            onLoginResult(LoginResult.Error(VkLoginError(VkLoginError.NoLogin)))
        }
    }

    override fun onError(error: VKError?) {
        // Code -102 is reported as CANCELLED; any other code becomes text, so code 5 with reason
        // "r" and message "m" gives "[5] - r : m".
        val errorMessage = when {
            error == null -> SocialAuthError.UNKNOWN
            error.errorCode == -102 -> SocialAuthError.CANCELLED
            else -> SocialAuthError("[${error.errorCode}] - ${error.errorReason} : ${error.errorMessage}")
        }
        onLoginResult(LoginResult.Error(errorMessage))
    }

    fun createSocialToken(token: VKAccessToken?): SocialToken {
        return SocialToken(
            token?.accessToken ?: "",
            "vk",
            userId = token?.userId ?: "",
            email = token?.email ?: ""
        )
    }
}
