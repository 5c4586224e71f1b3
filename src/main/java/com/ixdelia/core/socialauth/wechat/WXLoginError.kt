package com.ixdelia.core.socialauth.wechat

import com.ixdelia.core.socialauth.api.SocialAuthError

/**
 * A failed WeChat login: the user denied access, the WeChat app does not support the request, or
 * anything else (with the failure that caused it, if any).
 */
class WXLoginError(reason: SocialAuthError.Reason, cause: Throwable? = null) : SocialAuthError(reason, cause) {

    companion object {
        val DENY = SocialAuthError.Reason("wechat: auth denied")
        val UNSUPPORTED = SocialAuthError.Reason("wechat: unsupported")
        val UNKNOWN = SocialAuthError.Reason("wechat: unknown")
    }
}
