/*
 * Defines the contract each login provider implements: start a login from an activity, turn the
 * returned activity result into a LoginResult, and log out.
 */
package com.ixdelia.core.socialauth.api

import android.app.Activity
import android.content.Intent

interface SocialNetwork {
    val code: String
    fun requestLogin(activity: Activity)
    fun getLoginResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onLoginResult: (LoginResult) -> Unit
    )

    fun logout(activity: Activity)

    sealed class LoginResult {
        data class Success(val token: SocialToken) : LoginResult()
        data class Error(val error: SocialAuthError) : LoginResult()
    }
}
