/*
 * The WeChat SDK opens this activity with its response. onCreate and onNewIntent both pass the
 * intent to the SDK, which calls back onReq or onResp; onResp sets the result and closes the
 * activity.
 */
package com.ixdelia.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Receives the WeChat app's answer to a login request and hands it back to WeChatNetwork:
 * RESULT_OK with the auth code under EXTRA_APP_ID, or RESULT_CANCELED with WeChat's error code
 * under "extra_error".
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Created in onCreate from the launching intent's app id; onNewIntent relies on it already
     * being set.
     */
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = intent.getStringExtra(EXTRA_APP_ID)
        wxApi = WXAPIFactory.createWXAPI(this, appId)
        // The app registers with WeChat only when the caller asks for it through EXTRA_REGISTER.
        if (intent.getBooleanExtra(EXTRA_REGISTER, false)) {
            wxApi.registerApp(appId)
        }
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent matching the newest delivery when the activity is reused rather than
        // recreated.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) = Unit

    override fun onResp(resp: BaseResp?) {
        // Only a successful SendAuth response counts as OK. Any other type, any error code, or a
        // null response cancels with the error code, or ERR_COMM when there is none.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_APP_ID, resp.code))
        } else {
            setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_ERROR, resp?.errCode ?: BaseResp.ErrCode.ERR_COMM))
        }
        // Finishing after every response returns control to the caller, whether or not the login
        // succeeded.
        finish()
    }

    companion object {
        const val EXTRA_APP_ID = "extra_app_id"
        private const val EXTRA_REGISTER = "extra_register"
        private const val EXTRA_ERROR = "extra_error"
    }
}
