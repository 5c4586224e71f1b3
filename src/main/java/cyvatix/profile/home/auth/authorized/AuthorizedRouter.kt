package cyvatix.profile.home.auth.authorized

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject

/** Where the signed-in user's block leads. */
class AuthorizedRouter @Inject constructor(
    private val appRouter: AppRouter,
)
