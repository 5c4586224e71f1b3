/*
 * Sends the signed-in user's block to the contact details overlay through AppRouter, and reports
 * overlay closings, which AuthorizedViewModel uses to read the user again.
 */
package cyvatix.profile.home.auth.authorized

import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigationEvent
import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.screen.contacts.ContactsFragment

/** Where the signed-in user's block leads: the contact details overlay. */
class AuthorizedRouter @Inject constructor(
    private val appRouter: AppRouter,
) {
    fun openContactsEditScreen() = appRouter.openOverlay(ContactsFragment())

    /**
     * Passes on every overlay closing, not just the contacts one.
     */
    fun observeOverlayClosed(): Observable<NavigationEvent> =
        appRouter.observeNavigationEvents().filter { it is NavigationEvent.OverlayClosed }
}
