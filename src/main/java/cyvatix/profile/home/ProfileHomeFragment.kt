package cyvatix.profile.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The profile's first screen: the blocks of the profile home and the logout button. */
class ProfileHomeFragment : Fragment() {

    /** Makes the view models of this screen and of its blocks' views. */
    lateinit var viewModelFactory: ViewModelProvider.Factory
        private set
}
