package cyvatix.profile.home.devsettings

import cyvatix.profile.R
import cyvatix.profile.common.navigation.NavigationHolder
import javax.inject.Inject

class DevSettingsRouter @Inject constructor(
    private val navigationHolder: NavigationHolder,
) {

    /** Opens the developer settings (DevSettingsFragment) in the profile's navigation; nothing without a controller. */
    fun openDevSettings() {
        navigationHolder.findNavController()?.navigate(R.id.devSettingsFragment)
    }
}
