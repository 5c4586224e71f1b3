package cyvatix.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cyvatix.common.navigation.OnBackPressHandler

/**
 * The profile (the Info tab's screen): the profile's navigation graph, starting at the profile home.
 * While it is shown, its NavController is the one the feature's routers navigate with.
 */
class ProfileHostFragment : Fragment(), OnBackPressHandler {

    private val navigationHolder
        get() = ProfileFeatureComponent.get().navControllerHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.profileNavHost }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.profileNavHost) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.profileNavHost, NavHostFragment.create(R.xml.profile_nav_graph))
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        navigationHolder.setNavController(navHost().navController)
    }

    override fun onStop() {
        navigationHolder.setNavController(null)
        super.onStop()
    }

    /** Back pops the graph's back stack; on its first screen it is left to the tabs. */
    override fun onBackPressedHandled(): Boolean {
        val navController = navHost().navController
        return navController.previousBackStackEntry != null && navController.popBackStack()
    }

    private fun navHost() = childFragmentManager.findFragmentById(R.id.profileNavHost) as NavHostFragment
}
