/*
 * Inflates the information layout once and, on every attach to the window, looks up
 * InformationViewModel, writes the version and installation-id texts and routes both taps to that
 * view model. Nothing is subscribed, so detach needs no cleanup, and the texts are read once per
 * attach.
 */
package cyvatix.profile.home.information

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel

/** The information block: version, installation id (tap to copy) and the licence agreement. */
class InformationView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_profile_information, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = profileHomeViewModel<InformationViewModel>()
        findViewById<TextView>(R.id.informationVersionView).text = viewModel.version
        findViewById<TextView>(R.id.informationInstallationIdView).apply {
            // Shown as "label: id", for example "Installation ID: abc123" if the label resource
            // reads "Installation ID".
            text = context.getString(R.string.profile_information_installation_id) + ": " + viewModel.installationId
            setOnClickListener { viewModel.onInstallationIdClicked() }
        }
        findViewById<TextView>(R.id.informationLicenseView).setOnClickListener { viewModel.onLicenseAgreementClicked() }
    }
}
