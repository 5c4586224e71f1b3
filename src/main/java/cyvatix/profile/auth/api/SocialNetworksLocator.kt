/*
 * Looks up a social network by code; the result may be null.
 */
package cyvatix.profile.auth.api

import com.ixdelia.core.socialauth.api.SocialNetwork

interface SocialNetworksLocator {
    fun getNetworkByCode(code: String?): SocialNetwork?
}
