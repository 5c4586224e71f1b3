package cyvatix.profile.common.navigation

import androidx.navigation.NavController
import java.lang.ref.WeakReference

/**
 * Keeps the profile screens' NavController while their host is shown, so routers built outside the
 * host can navigate; held weakly, so a destroyed host's controller is not kept.
 */
class NavigationHolder {

    private var navController = WeakReference<NavController>(null)

    fun setNavController(controller: NavController?) {
        navController = WeakReference(controller)
    }

    fun findNavController(): NavController? = navController.get()
}
