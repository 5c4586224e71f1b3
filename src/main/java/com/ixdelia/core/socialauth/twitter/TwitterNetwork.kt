/*
 * Runs Twitter sign-in through the Twitter SDK's TwitterAuthClient and converts the session it
 * returns into a SocialToken. requestLogin makes a fresh auth client and registers this object as
 * its callback. getLoginResult stores the caller's callback and forwards the activity result to
 * that same client, which then calls success or failure. Because authClient is lateinit,
 * getLoginResult throws if requestLogin has not run first on this instance.
 */
package com.ixdelia.core.socialauth.twitter

import android.app.Activity
import android.content.Intent
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialNetwork.LoginResult
import com.ixdelia.core.socialauth.api.SocialToken
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * Twitter login as a component of social networks
 */
class TwitterNetwork : Callback<TwitterSession>(), SocialNetwork {
    override val code: String = "twitter"

    var onLoginResult: (LoginResult) -> Unit = {}
    lateinit var authClient: TwitterAuthClient

    override fun requestLogin(activity: Activity) {
        authClient = TwitterAuthClient()
        authClient.authorize(activity, this)
    }

    override fun logout(activity: Activity) {
        val twitterCore = TwitterCore.getInstance()
        val twitterSessionManager = twitterCore.sessionManager
        // Only an existing active session is cleared; with none, logout does nothing.
        if (twitterSessionManager.activeSession != null) {
            twitterSessionManager.clearActiveSession()
        }
    }

    override fun getLoginResult(requestCode: Int, resultCode: Int, intent: Intent?, onLoginResult: (LoginResult) -> Unit) {
        this.onLoginResult = onLoginResult
        authClient.onActivityResult(requestCode, resultCode, intent)
    }

    override fun success(result: Result<TwitterSession>?) {
        onLoginResult(LoginResult.Success(createSocialToken(result?.data)))
    }

    override fun failure(e: TwitterException?) {
        // A null exception or an empty message counts as the user cancelling; otherwise the
        // message becomes the error text.
        val error = if ((e?.message ?: "").isNotEmpty())
            SocialAuthError(e?.message ?: "")
        else
            SocialAuthError.CANCELLED
        onLoginResult(LoginResult.Error(error))
    }

    /**
     * Each missing piece of the session becomes an empty string, so a null session yields a token
     * with every field blank; userId is the numeric id rendered as text.
     */
    fun createSocialToken(session: TwitterSession?): SocialToken {
        return SocialToken(
            session?.authToken?.token ?: "",
            "twitter",
            secret = session?.authToken?.secret ?: "",
            userId = session?.userId?.toString() ?: "",
            userName = session?.userName ?: ""
        )
    }
}
