package cyvatix.profile.auth.impl

import com.ixdelia.core.socialauth.api.SocialNetwork

/**
 * Where the login screen goes: the social network's own login, the rules, the error dialog, or
 * back out when the login is done.
 */
interface LoginRouter {
    fun openLoginScreen(socialNetwork: SocialNetwork)
    fun showRules()
    fun closeLoginScreen()
    fun showLoginErrorDialog(message: String)
}
