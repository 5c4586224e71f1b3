package ru.cyvatix.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Shows an activity's dialogs one at a time: a new dialog replaces the one shown. */
class DialogDelegate(private val activity: FragmentActivity) {

    fun createDialog(dialogFragment: DialogFragment) {
        dismissDialog()
        dialogFragment.show(activity.supportFragmentManager, DIALOG_TAG)
    }

    fun dismissDialog() {
        currentDialog()?.dismissAllowingStateLoss()
    }

    fun isDialogVisible(): Boolean = currentDialog()?.dialog?.isShowing == true

    private fun currentDialog(): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment

    private companion object {
        const val DIALOG_TAG = "base_activity_dialog"
    }
}
