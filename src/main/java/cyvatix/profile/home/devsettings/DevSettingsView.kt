/*
 * A single tappable title row whose click is wired on attach to DevSettingsViewModel, which
 * navigates to the developer settings.
 */
package cyvatix.profile.home.devsettings

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel

/** The developer settings row. */
class DevSettingsView(context: Context) : FrameLayout(context) {

    private val titleView = TextView(context).apply {
        id = R.id.profileHomeDevSettings
        setText(R.string.profile_home_dev_settings)
    }

    init {
        addView(titleView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Found only once attached, because the lookup needs the view inside ProfileHomeFragment's
        // hierarchy.
        val viewModel = profileHomeViewModel<DevSettingsViewModel>()
        titleView.setOnClickListener { viewModel.onDevSettingsClicked() }
    }
}
