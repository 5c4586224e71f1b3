/*
 * Step 2 of the guide: asks whether the user knows who sold the ticket and offers three answers,
 * each handled by AskSellerNameViewModel.
 */
package cyvatix.profile.findticket.ui.asksellername

import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.FindTicketQuestionFragment
import cyvatix.profile.findticket.ui.findTicketViewModel

class AskSellerNameFragment : FindTicketQuestionFragment() {

    private val viewModel by findTicketViewModel { askSellerNameViewModel }

    override val step = 2
    override val stepViewModel get() = viewModel

    override fun question() = getString(R.string.support_find_ticket_ask_seller_name_title)

    /**
     * The order fixes the buttons from first to third; the third label inserts the app name from
     * the view model.
     */
    override fun answers() = listOf(
        getString(R.string.support_find_ticket_ask_seller_name_i_know) to viewModel::onKnowClicked,
        getString(R.string.support_find_ticket_ask_seller_name_do_not_remember) to viewModel::onDoNotRememberClicked,
        getString(R.string.support_find_ticket_ask_seller_name_from_cyvatix, viewModel.appName) to viewModel::onFromAppClicked,
    )
}
