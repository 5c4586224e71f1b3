/*
 * Routes from the profile home documents section to other screens, either starting
 * DocumentCreationActivity from the current BaseActivity or moving the held NavController to the
 * all-documents fragment.
 */
package cyvatix.profile.home.documents

import cyvatix.common.navigation.AppRouter
import cyvatix.profile.R
import cyvatix.profile.common.navigation.NavigationHolder
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.ui.activity.BaseActivity
import javax.inject.Inject

class DocumentsRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val navigationHolder: NavigationHolder,
) {

    val activity: BaseActivity?
        get() = appRouter.activity as? BaseActivity

    /**
     * The default -1 is passed straight to DocumentCreationActivity.create; nothing happens if the
     * current activity is null or is not a BaseActivity.
     */
    fun openDocumentDetailsScreen(documentId: Int = -1) {
        activity?.let { activity ->
            DocumentCreationActivity.create(activity, documentId)
        }
    }

    fun openAllDocumentsScreen() {
        // Skipped without error when no NavController is found.
        navigationHolder.findNavController()?.navigate(R.id.action_profileHomeFragment_to_allDocumentsFragment)
    }
}
