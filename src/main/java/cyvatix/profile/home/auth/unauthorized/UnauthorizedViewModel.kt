package cyvatix.profile.home.auth.unauthorized

import androidx.lifecycle.ViewModel
import cyvatix.profile.auth.api.AuthRouter
import javax.inject.Inject

/** The block shown while nobody is signed in: its button opens the sign-in screen. */
class UnauthorizedViewModel @Inject constructor(
    private val authRouter: AuthRouter,
) : ViewModel() {

    fun onLoginClicked() = authRouter.openAuthScreen(REFERRING_SCREEN)

    private companion object {
        const val REFERRING_SCREEN = "profile"
    }
}
