/*
 * Handles navigation from the old profile screen: the auth screen, the airport selector and
 * contacts overlays, social-network logout, clearing tab back stacks and a feedback email chooser.
 * Actions that need an activity are skipped when none is available, while app router calls always
 * run.
 */
package cyvatix.profile.old.router

import androidx.annotation.StringRes
import cyvatix.common.navigation.AppRouter
import cyvatix.profile.auth.api.AuthRouter
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.socialauth.api.SocialNetwork
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.ExploreSearchTab
import ru.cyvatix.navigation.ExploreTab
import ru.cyvatix.navigation.SubscriptionsTab
import ru.cyvatix.screen.airportselector.autocompleteairport.view.SelectAirportFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment

class ProfileRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
    private val emailComposer: FeedbackEmailComposer,
) : BaseActivityRouter(activityProvider) {

    fun showLoginFragment() {
        authRouter.openAuthScreen("profile")
    }

    fun showAirportsSelector() {
        appRouter.closeAllOverlays()
        appRouter.openOverlay(
            SelectAirportFragment.newInstance(
                303,
                arrayOf<String>("city"),
                null
            )
        )
    }

    fun logout(socialNetwork: SocialNetwork) {
        // Logout runs only when an activity exists, but the subscriptions tab back stack is
        // cleared either way.
        activity()?.let(socialNetwork::logout)
        appRouter.clearTabBackStack(SubscriptionsTab)
    }

    fun clearJourneysBackStack() {
        appRouter.clearTabBackStack(ExploreTab)
        appRouter.clearTabBackStack(ExploreSearchTab)
    }

    fun showContactsEditScreen() {
        appRouter.openOverlay(ContactsFragment())
    }

    fun openEmailer() {
        sendEmail(R.string.text_general_mail_subject, null)
    }

    fun sendEmail(@StringRes titleResId: Int, body: String?) {
        activity()?.let { activity ->
            val emailSubject = activity.getString(titleResId)
            val title = activity.getString(R.string.label_choose_mail_app)

            // Debug metadata is requested for every email, including the ones openEmailer sends
            // with the general subject and no body.
            val build = emailComposer
                .prepareEmailIntent(title, emailSubject, body = body, withDebugMeta = true)
            activity.startActivity(build)
        }
    }
}
