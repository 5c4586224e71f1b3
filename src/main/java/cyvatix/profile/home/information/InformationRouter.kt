package cyvatix.profile.home.information

import android.content.Intent
import android.net.Uri
import androidx.navigation.ActivityNavigator
import cyvatix.profile.common.navigation.NavigationHolder
import javax.inject.Inject

class InformationRouter @Inject constructor(
    private val navigationHolder: NavigationHolder,
) {

    /** Opens [url] in the browser through the profile's navigation (its activity navigator); nothing without a controller. */
    fun openLicenseAgreement(url: String) {
        val navigator = navigationHolder.findNavController()?.navigatorProvider?.getNavigator(ActivityNavigator::class.java) ?: return
        navigator.navigate(navigator.createDestination().setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)), null, null, null)
    }
}
