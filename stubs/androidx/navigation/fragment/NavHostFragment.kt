/*
 * Stands in for androidx.navigation:navigation-fragment 2.3.5 (NavHostFragment and FragmentNavigator),
 * which pom.xml does not list: only what the profile host uses. Delete this file when the artifact
 * is added to pom.xml.
 */
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHost
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** A fragment that shows the destinations of its navigation graph as its child fragments. */
open class NavHostFragment : Fragment(), NavHost {

    private var navHostController: NavHostController? = null

    override fun getNavController(): NavController =
        navHostController ?: throw IllegalStateException("NavController is not available before onCreate()")

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        val controller = NavHostController(context).also { navHostController = it }
        controller.setLifecycleOwner(this)
        controller.setOnBackPressedDispatcher(requireActivity().onBackPressedDispatcher)
        controller.setViewModelStore(viewModelStore)
        controller.navigatorProvider.addNavigator(FragmentNavigator(context, childFragmentManager, containerId))
        super.onCreate(savedInstanceState)
        val navState = savedInstanceState?.getBundle(KEY_NAV_CONTROLLER_STATE)
        if (navState != null) controller.restoreState(navState)
        val graphId = arguments?.getInt(KEY_GRAPH_ID) ?: 0
        if (graphId != 0) controller.setGraph(graphId, arguments?.getBundle(KEY_START_DESTINATION_ARGS))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        androidx.navigation.Navigation.setViewNavController(view, navHostController)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navHostController?.saveState()?.let { outState.putBundle(KEY_NAV_CONTROLLER_STATE, it) }
    }

    private val containerId: Int
        get() = if (id != 0 && id != View.NO_ID) id else View.NO_ID

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"
        private const val KEY_NAV_CONTROLLER_STATE = "android-support-nav:fragment:navControllerState"

        @JvmStatic
        @JvmOverloads
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment =
            NavHostFragment().apply {
                arguments = bundleOf(KEY_GRAPH_ID to graphResId, KEY_START_DESTINATION_ARGS to startDestinationArgs)
            }
    }
}

/** Shows each destination as a fragment of [fragmentManager] in [containerId], the later ones on its back stack. */
@Navigator.Name("fragment")
open class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) : Navigator<FragmentNavigator.Destination>() {

    private val backStack = ArrayList<Int>()

    override fun createDestination(): Destination = Destination(this)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        if (fragmentManager.isStateSaved) return null
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, destination.className)
        fragment.arguments = args
        val transaction = fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .setPrimaryNavigationFragment(fragment)
            .setReorderingAllowed(true)
        if (backStack.isNotEmpty()) transaction.addToBackStack("${backStack.size}-${destination.id}")
        transaction.commit()
        backStack.add(destination.id)
        return destination
    }

    override fun popBackStack(): Boolean {
        if (backStack.isEmpty() || fragmentManager.isStateSaved) return false
        if (backStack.size > 1) {
            fragmentManager.popBackStack("${backStack.size - 1}-${backStack.last()}", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        backStack.removeAt(backStack.size - 1)
        return true
    }

    override fun onSaveState(): Bundle = bundleOf(KEY_BACK_STACK_IDS to backStack.toIntArray())

    override fun onRestoreState(savedState: Bundle) {
        savedState.getIntArray(KEY_BACK_STACK_IDS)?.let { ids -> backStack.clear(); backStack.addAll(ids.toList()) }
    }

    /** A destination shown as a fragment of the class named by its android:name. */
    open class Destination(navigator: Navigator<out Destination>) : NavDestination(navigator) {

        private var _className: String? = null

        val className: String
            get() = _className ?: throw IllegalStateException("Fragment class was not set")

        fun setClassName(className: String): Destination = apply { _className = className }

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            attrs.getAttributeValue(ANDROID_NAMESPACE, "name")?.let { name ->
                setClassName(if (name.startsWith('.')) context.packageName + name else name)
            }
        }
    }

    private companion object {
        const val KEY_BACK_STACK_IDS = "androidx-nav-fragment:navigator:backStackIds"
        const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"
    }
}
