/*
 * Adapts Facebook SDK login to the SocialNetwork contract. requestLogin starts a read-permission
 * login, and the host then forwards the activity result to getLoginResult. That method lets the
 * CallbackManager dispatch to onSuccess, onCancel or onError, and each of them converts the SDK
 * outcome into a LoginResult for the stored handler.
 */
package com.ixdelia.core.socialauth.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

class FacebookNetwork(private val permissions: List<String>) :
    SocialNetwork, FacebookCallback<com.facebook.login.LoginResult> {

    override val code: String = "facebook"

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    // No-op until a result handler is passed in getLoginResult
    private var onLoginResult: (SocialNetwork.LoginResult) -> Unit = {}

    override fun requestLogin(activity: Activity) {
        val loginManager = LoginManager.getInstance()
        // Registers this object with callbackManager, so results dispatched in getLoginResult
        // reach the three callbacks below.
        loginManager.registerCallback(callbackManager, this)
        // Clears any existing Facebook session, so each request starts a new login.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(activity, permissions)
    }

    override fun logout(activity: Activity) {
        LoginManager.getInstance().logOut()
    }

    override fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (SocialNetwork.LoginResult) -> Unit
    ) {
        // Assigned before dispatching, otherwise the triggered callbacks would report to the
        // previous or no-op handler.
        this.onLoginResult = onLoginResult
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel() {
        onLoginResult(SocialNetwork.LoginResult.Error(SocialAuthError.CANCELLED))
    }

    override fun onSuccess(result: com.facebook.login.LoginResult?) {
        val profile = Profile.getCurrentProfile()
        val token = result?.accessToken
        if (token != null) {
            val socialToken = createSocialToken(token, profile)
            onLoginResult(SocialNetwork.LoginResult.Success(socialToken))
        } else {
            // A success without an access token is reported as a NoLogin error.
            onLoginResult(SocialNetwork.LoginResult.Error(FacebookLoginError(FacebookLoginError.NoLogin)))
        }
    }

    override fun onError(exception: FacebookException?) {
        val message = exception?.message.orEmpty()
        // An error with no message, including a null exception, is reported as a cancellation.
        val error = if (message.isNotEmpty()) {
            SocialAuthError(message)
        } else {
            SocialAuthError.CANCELLED
        }
        onLoginResult(SocialNetwork.LoginResult.Error(error))
    }

    /**
     * A null profile gives an empty userName; secret, email and openid keep their defaults.
     */
    fun createSocialToken(
        token: AccessToken,
        profile: Profile?
    ): SocialToken {
        return SocialToken(
            token = token.token,
            userId = token.userId,
            userName = profile?.name.orEmpty(),
            networkCode = this.code
        )
    }
}
