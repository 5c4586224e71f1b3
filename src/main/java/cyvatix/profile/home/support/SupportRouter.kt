package cyvatix.profile.home.support

import cyvatix.common.navigation.AppRouter
import cyvatix.profile.R
import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.common.navigation.OpenContactDelegate
import cyvatix.profile.findticket.ui.FindTicketFeatureFragment
import javax.inject.Inject

/**
 * The support block's destinations: the contacts (outside the app) and the find-ticket guide (an
 * overlay). The FAQ (supportFragment) has no screen in this build. Nothing opens without an activity.
 */
class SupportRouter @Inject constructor(
    private val navigationHolder: NavigationHolder,
    private val appRouter: AppRouter,
    private val openContactDelegate: OpenContactDelegate,
) {

    /** An e-mail to support in a mail app the user picks, or the contact's page in the browser. */
    fun openContact(contact: ContactModel) {
        val activity = appRouter.getActivity() ?: return
        when (contact.type) {
            ContactModel.Type.EMAIL ->
                openContactDelegate.sendEmail(activity, subject = activity.getString(R.string.profile_support_mail_subject))
            ContactModel.Type.VK, ContactModel.Type.FACEBOOK ->
                contact.url?.let { openContactDelegate.openUrl(activity, it) }
        }
    }

    /** The find-ticket guide, over the main screen. */
    fun openFindTicket() = appRouter.openOverlay(FindTicketFeatureFragment())
}
