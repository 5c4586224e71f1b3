package cyvatix.profile.findticket.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cyvatix.profile.ProfileFeatureComponent
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.di.FindTicketComponent

/**
 * The find-ticket guide (an overlay over the main screen): its navigation graph, from is-all-checked.
 * While it is shown, its NavController is the one FindTicketRouter navigates with.
 */
class FindTicketFeatureFragment : Fragment() {

    private val viewModel by findTicketViewModel { featureViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A new guide gets a new graph; one restored after the process died needs one too.
        if (savedInstanceState == null || !FindTicketComponent.isInitialized) {
            FindTicketComponent.init(ProfileFeatureComponent.get())
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            id = R.id.findTicketNavHost
            setBackgroundColor(Color.WHITE)
            isClickable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.findTicketNavHost) == null) {
            // The session starts before the first screen logs into it.
            viewModel.start()
            childFragmentManager.beginTransaction()
                .add(R.id.findTicketNavHost, NavHostFragment.create(R.xml.find_ticket_support_nav_graph))
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        FindTicketComponent.get().navigationHolder.setNavController(navHost().navController)
    }

    override fun onStop() {
        FindTicketComponent.get().navigationHolder.setNavController(null)
        super.onStop()
    }

    private fun navHost() = childFragmentManager.findFragmentById(R.id.findTicketNavHost) as NavHostFragment
}
