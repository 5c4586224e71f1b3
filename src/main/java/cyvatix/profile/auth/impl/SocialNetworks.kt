package cyvatix.profile.auth.impl

import com.ixdelia.core.socialauth.api.SocialNetwork
import cyvatix.profile.auth.api.SocialNetworkInteractor
import cyvatix.profile.auth.api.SocialNetworksLocator

/** The social networks that the login screen offers, in order: the first two make its short list. */
class SocialNetworks(private val networks: List<SocialNetwork>) : SocialNetworksLocator, SocialNetworkInteractor {

    override fun getNetworkByCode(code: String?): SocialNetwork? = networks.find { it.code == code }

    override fun getAuthNetworkShortList(): List<String> = getAuthNetworks().take(SHORT_LIST_SIZE)

    override fun getAuthNetworks(): List<String> = networks.map { it.code }

    private companion object {
        const val SHORT_LIST_SIZE = 2
    }
}
