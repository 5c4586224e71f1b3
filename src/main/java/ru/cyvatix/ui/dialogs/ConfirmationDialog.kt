package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

/** Asks the user to confirm what its message names; a tap on the positive button runs the listener. */
class ConfirmationDialog : AsAlertDialog() {

    /** Kept across configuration changes, as the dialog's instance is retained. */
    private var listener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMessage(requireArguments().getInt(ARG_MESSAGE))
        setPositiveBtnText(R.string.confirmation_dialog_yes)
        setNegativeBtnText(R.string.confirmation_dialog_no)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        listener?.invoke()
    }

    companion object Factory {
        private const val ARG_MESSAGE = "message"

        fun create(@StringRes message: Int, listener: () -> Unit): ConfirmationDialog =
            ConfirmationDialog().apply {
                arguments = bundleOf(ARG_MESSAGE to message)
                this.listener = listener
            }
    }
}
