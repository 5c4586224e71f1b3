package cyvatix.profile.auth.impl

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixdelia.core.socialauth.api.SocialNetwork
import cyvatix.common.navigation.AppRouter
import ru.cyvatix.api.LicenseUrlProvider

/** The login screen's ways out: the network's own login, the rules in the browser, the error dialog, the sign-in overlay closed. */
internal class LoginRouterImpl(
    private val fragment: Fragment,
    private val appRouter: AppRouter,
    private val licenseUrlProvider: LicenseUrlProvider,
) : LoginRouter {

    override fun openLoginScreen(socialNetwork: SocialNetwork) = socialNetwork.requestLogin(fragment.requireActivity())

    override fun showRules() =
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(licenseUrlProvider.getLicenseUrl())))

    override fun closeLoginScreen() = appRouter.closeAllOverlays()

    override fun showLoginErrorDialog(message: String) {
        AlertDialog.Builder(fragment.requireContext()).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }
}
