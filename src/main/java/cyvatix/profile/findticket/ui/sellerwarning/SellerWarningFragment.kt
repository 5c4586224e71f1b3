/*
 * Shows the seller warning, with the app's name in its title, and one button that passes on to
 * choosing a seller. The screen is logged only on first creation.
 */
package cyvatix.profile.findticket.ui.sellerwarning

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.findTicketViewModel

/** Shown in the main screen's modal bottom sheet, over the guide. */
class SellerWarningFragment : Fragment(R.layout.fragment_find_ticket_seller_warning) {

    private val viewModel by findTicketViewModel { sellerWarningViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is null only on first creation, so recreating the sheet does not log the
        // screen again.
        if (savedInstanceState == null) viewModel.onShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.sellerWarningTitleView).text =
            getString(R.string.support_find_ticket_seller_warning_title_format, viewModel.appName)
        view.findViewById<View>(R.id.sellerWarningChooseSellerButton).setOnClickListener { viewModel.onChooseSellerClicked() }
    }
}
