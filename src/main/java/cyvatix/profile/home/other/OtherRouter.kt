package cyvatix.profile.home.other

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import cyvatix.common.navigation.AppRouter
import cyvatix.profile.common.navigation.NavigationHolder
import javax.inject.Inject

/** The "other" block's destinations, outside the profile's own screens; nothing without an activity. */
class OtherRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val navigationHolder: NavigationHolder,
) {

    /** The app's page in the store app, or on the store's site when no store app is installed. */
    fun openRateApp() {
        val activity = appRouter.getActivity() ?: return
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
