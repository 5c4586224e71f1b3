/*
 * Contract for social-network login and logout as Rx Completables, plus an internet availability
 * check and saving a network by code.
 */
package cyvatix.profile.auth.api

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import io.reactivex.Completable

interface LoginInteractor {
    val currentSocialNetwork: SocialNetwork?
    val processingSocialNetwork: SocialNetwork?

    fun login(token: SocialToken): Completable
    fun isInternetAvailable(): Boolean
    fun logout(): Completable
    fun saveNetwork(code: String)
}
