package com.ixdelia.core.socialauth.facebook

import com.ixdelia.core.socialauth.api.SocialAuthError

/**
 * A Facebook login that finished without an access token.
 */
class FacebookLoginError(reason: SocialAuthError.Reason) : SocialAuthError(reason) {
    object NoLogin : SocialAuthError.Reason("facebook: no access token")
}
