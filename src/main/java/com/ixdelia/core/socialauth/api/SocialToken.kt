/*
 * Carries a provider's login credentials; fields beyond token and networkCode default to empty.
 */
package com.ixdelia.core.socialauth.api

data class SocialToken(
    val token: String,
    val networkCode: String,
    val secret: String = "",
    val userId: String = "",
    val userName: String = "",
    val email: String = "",
    val openid: String = ""
)
