package cyvatix.profile.home.settings

import android.content.res.Resources
import androidx.appcompat.app.AlertDialog
import cyvatix.common.navigation.AppRouter
import cyvatix.profile.R
import java.util.Locale
import javax.inject.Inject

class SettingsRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val resources: Resources,
) {

    /**
     * Lets the user pick one of the app's currencies (settings_currencies, lowercase codes), [current]
     * checked; [onPicked] gets the code picked, unless it is [current]. Nothing without an activity.
     */
    fun openCurrencyPicker(current: String, onPicked: (String) -> Unit) {
        val activity = appRouter.getActivity() ?: return
        val codes = resources.getStringArray(R.array.settings_currencies)
        AlertDialog.Builder(activity)
            .setTitle(resources.getString(R.string.profile_settings_currency))
            .setSingleChoiceItems(codes.map { it.uppercase(Locale.US) }.toTypedArray(), codes.indexOf(current)) { dialog, which ->
                dialog.dismiss()
                if (codes[which] != current) onPicked(codes[which])
            }
            .show()
    }
}
