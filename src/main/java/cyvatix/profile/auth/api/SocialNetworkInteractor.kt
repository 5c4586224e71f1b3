package cyvatix.profile.auth.api

/**
 * The codes of the social networks the login screen offers: a short list first, all of them on
 * request.
 */
interface SocialNetworkInteractor {
    fun getAuthNetworkShortList(): List<String>
    fun getAuthNetworks(): List<String>
}
