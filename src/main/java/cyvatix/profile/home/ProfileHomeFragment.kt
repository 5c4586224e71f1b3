/*
 * Shows the profile home as a vertical list of blocks above a logout button and a progress bar,
 * all built in code. onAttach builds the Dagger component and keeps its view model factory. This
 * fragment and each block's view use that factory, since the views find the fragment and ask it.
 * onViewCreated wires the list and the button, then renders every ProfileHomeViewState the view
 * model emits. onAttach must run before the view model is first read, because the lazy property
 * needs the factory.
 */
package cyvatix.profile.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.R
import cyvatix.profile.home.ProfileHomeViewState.LogoutButtonState

/** The profile's first screen: the blocks of the profile home and the logout button. */
class ProfileHomeFragment : Fragment() {

    /** Makes the view models of this screen and of its blocks' views. */
    lateinit var viewModelFactory: ViewModelProvider.Factory
        /**
         * Set only in onAttach; because it is lateinit, reading it earlier throws.
         */
        private set
    private var isDevSettingsAvailable = false
    /**
     * Scoped to this fragment, so it outlives view recreation; it is first created in
     * onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ProfileHomeViewModel::class.java) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val dependencies: ProfileHomeDependencies = ProfileFeatureComponent.get()
        viewModelFactory = DaggerProfileHomeComponent.factory().create(dependencies).viewModelFactory
        // Held until onViewCreated, where it reaches the view model; only debug builds get the
        // developer settings row.
        isDevSettingsAvailable = dependencies.appBuildInfo.debug
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the list all the height left over after the button and
            // the progress bar.
            addView(RecyclerView(context).apply { id = R.id.profileHomeList }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(Button(context).apply {
                id = R.id.profileHomeLogoutButton
                setText(R.string.profile_home_logout)
            })
            addView(ProgressBar(context).apply { id = R.id.profileHomeLogoutProgress })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ProfileHomeAdapter()
        view.findViewById<RecyclerView>(R.id.profileHomeList).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(
                ProfileHomeItemDecoration(
                    context,
                    resources.getDimensionPixelSize(R.dimen.profile_home_vertical_offset),
                    resources.getDimensionPixelSize(R.dimen.profile_home_horizontal_offset),
                )
            )
        }
        val logoutButton = view.findViewById<Button>(R.id.profileHomeLogoutButton)
        val logoutProgress = view.findViewById<ProgressBar>(R.id.profileHomeLogoutProgress)
        logoutButton.setOnClickListener { viewModel.onLogoutClicked() }
        // Runs on each view creation, and the view model's relay keeps the value, so the view
        // state is rebuilt with it.
        viewModel.setDevSettingsAvailable(isDevSettingsAvailable)
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            adapter.setData(state.screenItems)
            // VISIBLE shows only the button, IN_PROGRESS only the progress bar, and INVISIBLE
            // (signed out) hides both.
            logoutButton.visibility = if (state.logoutButtonState == LogoutButtonState.VISIBLE) View.VISIBLE else View.GONE
            logoutProgress.visibility = if (state.logoutButtonState == LogoutButtonState.IN_PROGRESS) View.VISIBLE else View.GONE
        }
    }
}
