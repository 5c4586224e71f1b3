/*
 * Declares the navigation a profile screen host must provide: its view container, swapping in a
 * screen view, social links, support-message resending and the support screen.
 */
package cyvatix.profile.old.router

import android.view.View
import android.view.ViewGroup
import ru.cyvatix.repositories.supportcontacts.model.SupportContact

interface ProfileScreenRouter {

  fun getScreenContainer() : ViewGroup

  fun replaceScreen(screen: View)

  fun openSocialNetworkLink(url: String)

  fun openResendSupportMessageDialog(contact: SupportContact, recentContact: SupportContact)

  fun openSupportScreen()
}
