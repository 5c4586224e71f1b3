package cyvatix.profile.home.information

import androidx.core.os.bundleOf
import cyvatix.profile.R
import cyvatix.profile.common.navigation.NavigationHolder
import javax.inject.Inject

class InformationRouter @Inject constructor(
    private val navigationHolder: NavigationHolder,
) {

    /**
     * Opens [url] in the browser through the profile graph's browser destination (an activity
     * destination with action VIEW and data pattern "{url}"); nothing without a controller.
     */
    fun openLicenseAgreement(url: String) {
        navigationHolder.findNavController()?.navigate(R.id.browserActivity, bundleOf(ARG_URL to url))
    }

    companion object {
        const val ARG_URL = "url"
    }
}
