/*
 * Contract for detecting the authorization screen and opening it from a referring screen.
 */
package cyvatix.profile.auth.api

import androidx.fragment.app.Fragment

interface AuthRouter {

    fun checkIsAuthorizationScreen(fragment: Fragment): Boolean

    fun openAuthScreen(
        referringScreen: String,
        feature: AuthPrimaryFeature? = null
    )
}
