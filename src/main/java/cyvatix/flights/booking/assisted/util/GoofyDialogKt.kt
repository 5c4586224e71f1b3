/*
 * Builds a GoofyDialog that targets this fragment by default, shows it on the parent fragment
 * manager under the given tag and returns it, so the fragment must be attached.
 */
@file:JvmName("GoofyDialogKt")

package cyvatix.flights.booking.assisted.util

import android.os.Parcelable
import androidx.fragment.app.Fragment
import ru.cyvatix.ui.dialogs.base.GoofyDialog

inline fun Fragment.goofyDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    icon: Parcelable? = null,
    targetFragment: Fragment? = this,
    tag: String? = null
): GoofyDialog {
    return GoofyDialog.build(title, message, positiveButtonText, negativeButtonText, icon, targetFragment)
        .apply { show(parentFragmentManager, tag) }
}
