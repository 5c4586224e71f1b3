package com.ixdelia.core.socialauth.vk

import com.ixdelia.core.socialauth.api.SocialAuthError

/**
 * A VK login that finished without an access token.
 */
class VkLoginError(reason: SocialAuthError.Reason) : SocialAuthError(reason) {
    object NoLogin : SocialAuthError.Reason("vk: no access token")
}
