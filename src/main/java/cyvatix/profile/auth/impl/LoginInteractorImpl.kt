package cyvatix.profile.auth.impl

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken
import cyvatix.profile.auth.api.LoginInteractor
import cyvatix.profile.auth.api.SocialNetworksLocator
import io.reactivex.Completable
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider

/**
 * A plain stand-in for the account's sign-in service, which the tree doesn't hold: signs the user in
 * with a social network's token and out again, on this device; the signed-in user is the profile
 * kept in [profileStorage].
 */
class LoginInteractorImpl(
    private val profileStorage: ProfileStorage,
    private val deviceDataProvider: DeviceDataProvider,
    private val socialNetworksLocator: SocialNetworksLocator,
) : LoginInteractor {

    /** The code of the network the user chose to sign in with, until the sign-in ends. */
    private var processingNetworkCode: String? = null

    override val currentSocialNetwork: SocialNetwork?
        get() = socialNetworksLocator.getNetworkByCode(profileStorage.socialNetwork)

    override val processingSocialNetwork: SocialNetwork?
        get() = socialNetworksLocator.getNetworkByCode(processingNetworkCode)

    /** The network's user becomes the signed-in user. */
    override fun login(token: SocialToken): Completable = Completable.fromAction {
        profileStorage.saveProfile(Profile(userId = token.userId, name = token.userName.ifEmpty { null }), token.networkCode)
    }

    override fun isInternetAvailable(): Boolean = deviceDataProvider.isInternetAvailable

    override fun logout(): Completable = Completable.fromAction {
        profileStorage.saveProfile(Profile(), "")
    }

    override fun saveNetwork(code: String) {
        processingNetworkCode = code
    }
}
