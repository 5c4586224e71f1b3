package cyvatix.profile.home.support

import cyvatix.common.navigation.AppRouter
import cyvatix.profile.R
import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.common.navigation.OpenContactDelegate
import javax.inject.Inject

/**
 * The support block's destinations. The FAQ (supportFragment) and the find-ticket guide have no
 * screens in this build, so only the contacts open (outside the app); nothing without an activity.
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
}
