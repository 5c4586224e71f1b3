/*
 * Inflates the "other" layout once and, on each attach, routes the rate-app row's tap to
 * OtherViewModel.
 */
package cyvatix.profile.home.other

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel

/** The "other" block: a "Rate the app" row. */
class OtherView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_profile_other, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looked up on attach, not in init, as the other profile blocks do.
        val viewModel = profileHomeViewModel<OtherViewModel>()
        findViewById<android.view.View>(R.id.otherRateAppView).setOnClickListener { viewModel.onRateAppClicked() }
    }
}
