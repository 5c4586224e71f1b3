/*
 * Implements AuthRouter by showing AuthFragment as an overlay through AppRouter.
 */
package cyvatix.profile.auth.impl

import androidx.fragment.app.Fragment
import cyvatix.common.navigation.AppRouter
import cyvatix.profile.auth.api.AuthPrimaryFeature
import cyvatix.profile.auth.api.AuthRouter
import cyvatix.profile.auth.impl.ui.AuthFragment

internal class AuthRouterImpl(
    private val appRouter: AppRouter,
) : AuthRouter {

    override fun checkIsAuthorizationScreen(fragment: Fragment): Boolean =
        fragment is LoginFragment

    override fun openAuthScreen(
        referringScreen: String,
        feature: AuthPrimaryFeature?
    ) {
        // A null feature falls back to AuthPrimaryFeature.DEFAULT, so the fragment always receives
        // a concrete feature; the referring screen is passed through unchanged.
        val fragment = AuthFragment.create(
            referringScreen = referringScreen,
            feature = feature ?: AuthPrimaryFeature.DEFAULT,
        )
        appRouter.openOverlay(fragment)
    }
}
