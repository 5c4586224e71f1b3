/*
 * Routes the profile home screen to document details, a passenger-removal confirmation dialog, the
 * auth screen and the contacts overlay. It also exposes overlay-closed events from the app router.
 * Actions that need an activity do nothing when none is available.
 */
package cyvatix.profile.old.router

import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigationEvent
import cyvatix.profile.auth.api.AuthRouter
import io.reactivex.Observable
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.ui.dialogs.ConfirmationDialog

class ProfileHomeScreenRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter,
    private val authRouter: AuthRouter,
) : BaseActivityRouter(activityProvider) {

    fun showDocumentDetails(documentId: Int) {
        activity()?.let { DocumentCreationActivity.create(it, documentId) }
    }

    fun showPassengerRemoveWarningDialog(listener: () -> Unit) {
        activity()?.dialogDelegate?.createDialog(ConfirmationDialog.Factory.create(R.string.remove_passenger_warning, listener))
    }

    /**
     * Passes through only OverlayClosed events, so subscribers can react when an overlay, such as
     * the contacts screen, closes.
     */
    fun observeOverlayClosed(): Observable<NavigationEvent> {
        return appRouter.observeNavigationEvents()
            .filter { it is NavigationEvent.OverlayClosed }
    }

    fun showLoginFragment() {
        authRouter.openAuthScreen("profile")
    }

    fun showContactsEditScreen() {
        appRouter.openOverlay(ContactsFragment())
    }
}
