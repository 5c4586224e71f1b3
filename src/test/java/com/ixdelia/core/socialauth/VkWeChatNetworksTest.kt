/*
 * Drives both login networks through their SDK callbacks and checks the LoginResult each one hands
 * to the callback registered with getLoginResult. The VK test registers the callback first and
 * then calls onResult and onError directly, so each later call overwrites the same captured
 * result. The WeChat test starts the login from a Robolectric activity and lets WXEntryActivity
 * answer it. It then passes the request code, result code and intent from that answer back into
 * getLoginResult, and finally feeds a parsed token reply to handleSuccess.
 */
package com.ixdelia.core.socialauth

import android.app.Activity
import com.google.gson.Gson
import com.ixdelia.core.socialauth.api.SocialAuthError
import com.ixdelia.core.socialauth.api.SocialNetwork.LoginResult
import com.ixdelia.core.socialauth.api.SocialToken
import com.ixdelia.core.socialauth.vk.VkNetwork
import com.ixdelia.core.socialauth.wechat.TokenBean
import com.ixdelia.core.socialauth.wechat.WeChatNetwork
import com.ixdelia.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.vk.sdk.VKAccessToken
import com.vk.sdk.api.VKError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** VK and WeChat turn their SDKs' answers into a SocialToken or a SocialAuthError. */
@RunWith(RobolectricTestRunner::class)
class VkWeChatNetworksTest {

    /**
     * Built and set up once per test instance, so requestLogin has a live activity whose started
     * intents the shadow records.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `vk login gives the token, user id and email, and classifies errors`() {
        val network = VkNetwork(listOf("email"))
        var result: LoginResult? = null
        // The callback is registered before any SDK answer because onResult and onError report
        // through it, and each later call replaces result, so the assertions always read the
        // newest outcome.
        network.getLoginResult(0, 0, null) { result = it }

        network.onResult(VKAccessToken.tokenFromParameters(mapOf("access_token" to "vk-token", "user_id" to "7", "email" to "a@b.c")))
        assertEquals(LoginResult.Success(SocialToken("vk-token", "vk", userId = "7", email = "a@b.c")), result)
        network.onResult(null)
        // A null token yields an error whose reason message names the network.
        assertEquals("vk: no access token", (result as LoginResult.Error).error.reason.message)
        network.onError(VKError(-102))
        // The error code -102 is classified as CANCEL, while the next case shows other codes keep
        // the SDK's code, reason and message in the error text.
        assertSame(SocialAuthError.Reason.CANCEL, (result as LoginResult.Error).error.reason)
        network.onError(VKError(5).apply { errorReason = "auth"; errorMessage = "bad" })
        assertEquals("[5] - auth : bad", (result as LoginResult.Error).error.message)
    }

    @Test
    fun `wechat answers come back through WXEntryActivity`() {
        val network = WeChatNetwork("wx-app", "secret")
        network.requestLogin(activity)
        // requestLogin starts WXEntryActivity for a result, and its intent and request code are
        // reused below to play back WeChat's answer.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WXEntryActivity::class.java.name, started.intent.component?.className)

        // the user cancels in WeChat
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, started.intent).create().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        var result: LoginResult? = null
        // The entry activity's result code and result intent, read from its shadow, are what
        // getLoginResult classifies here.
        network.getLoginResult(started.requestCode, shadowOf(entry).resultCode, shadowOf(entry).resultIntent) { result = it }
        assertSame(SocialAuthError.Reason.CANCEL, (result as LoginResult.Error).error.reason)

        // OK without a code fails before any request; WeChat's token reply gives the token and openid
        network.getLoginResult(started.requestCode, Activity.RESULT_OK, null) { result = it }
        // RESULT_OK with no intent carries no code, so the error is reported as unknown without
        // any token request.
        assertEquals("wechat: unknown", (result as LoginResult.Error).error.reason.message)
        // handleSuccess reports through the callback registered by the last getLoginResult call,
        // which is why result changes here.
        network.handleSuccess(Gson().fromJson("""{"access_token":"wx-token","openid":"o-1","expires_in":7200}""", TokenBean::class.java))
        assertEquals(LoginResult.Success(SocialToken(token = "wx-token", networkCode = "wechat", openid = "o-1")), result)
    }
}
