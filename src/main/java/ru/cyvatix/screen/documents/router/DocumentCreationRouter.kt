package ru.cyvatix.screen.documents.router

import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.dialogs.ConfirmationDialog

/** Where the document form goes: it closes its screen, and asks before a document is removed. */
class DocumentCreationRouter @Inject constructor(private val fragment: Fragment) {

    fun close() {
        fragment.activity?.finish()
    }

    fun showRemoveConfirmation(onConfirmed: () -> Unit) {
        (fragment.activity as? BaseActivity)?.dialogDelegate?.createDialog(
            ConfirmationDialog.Factory.create(R.string.remove_passenger_warning, onConfirmed)
        )
    }
}
