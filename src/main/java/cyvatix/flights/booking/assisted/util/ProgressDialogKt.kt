/*
 * Creates and at once shows ProgressDialog instances: the Fragment and Context overloads resolve
 * string resource ids and pass them to progressDialog, which applies the settings, then the
 * caller's init block, then shows the dialog.
 */
@file:JvmName("ProgressDialogKt")

package cyvatix.flights.booking.assisted.util

import android.app.ProgressDialog
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The fragment must be attached, because requireActivity throws otherwise.
 */
fun Fragment.indeterminateProgressDialog(
    @StringRes message: Int? = null,
    title: Int? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = requireActivity().indeterminateProgressDialog(message, title, init)

/**
 * The message and the title are both resolved with getString, so the title must also be a string
 * resource id.
 */
fun Context.indeterminateProgressDialog(
    @StringRes message: Int? = null,
    title: Int? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = progressDialog(
    context = this,
    indeterminate = true,
    message = message?.let(::getString),
    title = title?.let(::getString),
    init = init
)

fun progressDialog(
    context: Context,
    indeterminate: Boolean,
    message: CharSequence?,
    title: CharSequence?,
    init: (ProgressDialog.() -> Unit)?
): ProgressDialog = ProgressDialog(context).apply {
    isIndeterminate = indeterminate
    if (!indeterminate) setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    message?.let { setMessage(it) }
    title?.let { setTitle(it) }
    init?.let { it() }
    show()
}
