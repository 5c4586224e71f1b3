/*
 * Tests the Facebook, OK and Twitter networks against one plain Activity. requestLogin starts an
 * activity for result, which the Robolectric shadow records. resultOf takes that intent's request
 * code and passes it, with the result code and data, to getLoginResult, capturing the LoginResult
 * the callback receives. The callback has to run before getLoginResult returns, or checkNotNull
 * fails.
 */
package com.ixdelia.core.socialauth

import android.app.Activity
import android.content.Intent
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialNetwork.LoginResult
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.facebook.FacebookNetwork
import com.ixdelia.core.socialauth.ok.OkNetwork
import com.ixdelia.core.socialauth.twitter.TwitterNetwork
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ok.android.sdk.Odnoklassniki

/** Each network turns its SDK's login activity result into a SocialToken or a SocialAuthError. */
@RunWith(RobolectricTestRunner::class)
class SocialNetworksTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun resultOf(network: SocialNetwork, resultCode: Int, data: Intent?): LoginResult {
        // Taking the next started activity consumes it, so each requestLogin pairs with exactly
        // one resultOf.
        val started = shadowOf(activity).nextStartedActivityForResult
        var result: LoginResult? = null
        network.getLoginResult(started.requestCode, resultCode, data) { result = it }
        return checkNotNull(result)
    }

    @Test
    fun `facebook login gives the token, user id and profile name`() {
        val network = FacebookNetwork(listOf("email"))
        network.requestLogin(activity)
        val data = Intent()
            .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
            .putExtra(LoginManager.EXTRA_USER_ID, "42")
            .putExtra(LoginManager.EXTRA_NAME, "Ann Lee")
        assertEquals(
            LoginResult.Success(SocialToken(token = "fb-token", networkCode = "facebook", userId = "42", userName = "Ann Lee")),
            resultOf(network, Activity.RESULT_OK, data)
        )
        // a success without a token, an error without text, an error with text
        network.requestLogin(activity)
        val noToken = resultOf(network, Activity.RESULT_OK, Intent()) as LoginResult.Error
        // The message for a missing token is prefixed with the network name.
        assertEquals("facebook: no access token", noToken.error.reason.message)
        var result: LoginResult? = null
        // The callback registered here also receives the onError calls below, and each call
        // replaces result.
        network.getLoginResult(0, 0, null) { result = it }
        network.onError(FacebookException(""))
        assertSame(SocialAuthError.Reason.CANCEL, (result as LoginResult.Error).error.reason)
        network.onError(FacebookException("blocked"))
        assertEquals("blocked", (result as LoginResult.Error).error.message)
    }

    @Test
    fun `ok login reads the access token from the answer`() {
        val network = OkNetwork("app", "key", "okauth://ok", listOf("VALUABLE_ACCESS"))
        network.requestLogin(activity)
        assertEquals(
            LoginResult.Success(SocialToken("ok-token", "ok")),
            resultOf(network, Activity.RESULT_OK, Intent().putExtra(Odnoklassniki.EXTRA_ACCESS_TOKEN, "ok-token"))
        )
        network.requestLogin(activity)
        // OK reports a missing token as UNKNOWN, while Twitter reports missing data as CANCEL.
        val error = resultOf(network, Activity.RESULT_OK, Intent()) as LoginResult.Error
        assertSame(SocialAuthError.Reason.UNKNOWN, error.error.reason)
    }

    @Test
    fun `twitter login gives token, secret, user id and name`() {
        val network = TwitterNetwork()
        network.requestLogin(activity)
        val data = Intent()
            .putExtra(TwitterAuthClient.EXTRA_TOKEN, "tw-token")
            .putExtra(TwitterAuthClient.EXTRA_SECRET, "tw-secret")
            .putExtra(TwitterAuthClient.EXTRA_USER_ID, 7L)
            .putExtra(TwitterAuthClient.EXTRA_USER_NAME, "ann")
        assertEquals(
            LoginResult.Success(SocialToken("tw-token", "twitter", secret = "tw-secret", userId = "7", userName = "ann")),
            resultOf(network, Activity.RESULT_OK, data)
        )
        // an error without text is a cancel
        network.requestLogin(activity)
        // RESULT_OK with an empty intent still counts as a cancel.
        val cancelled = resultOf(network, Activity.RESULT_OK, Intent()) as LoginResult.Error
        assertSame(SocialAuthError.Reason.CANCEL, cancelled.error.reason)
    }
}
