/*
 * Maps a deep-link target string to a navigation destination and navigates there, preferring the
 * controller from NavigationHolder over the one passed in, then closes overlays and the modal
 * bottom sheet; navigation state and argument errors are logged, not thrown.
 */
package cyvatix.profile

import androidx.navigation.NavController
import cyvatix.common.navigation.AppRouter
import cyvatix.profile.common.navigation.NavigationHolder
import timber.log.Timber

class ProfileDeepLinkRouter(
    private val appRouter: AppRouter,
    private val navigationHolder: NavigationHolder,
) {
    fun openDeepLink(target: String, navController: NavController? = null) {
        try {
            val activeController = navigationHolder.findNavController() ?: navController
            val currentDestinationId = activeController?.currentDestination?.id
            val targetDestinationId = target.getTargetDestinationId()
            // Unknown targets do nothing, and a target already on screen is not pushed again; a
            // missing controller skips navigate but still closes overlays.
            if (targetDestinationId != null && currentDestinationId != targetDestinationId) {
                activeController?.navigate(targetDestinationId)
                appRouter.closeAllOverlays()
                appRouter.closeModalBottomSheet()
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    private fun String.getTargetDestinationId(): Int? = when (this) {
        SHOW_FAQ -> R.id.supportFragment
        else -> null
    }

    private companion object {
        const val SHOW_FAQ = "show_faq"
    }
}
