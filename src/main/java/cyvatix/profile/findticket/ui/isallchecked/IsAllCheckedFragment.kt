/*
 * Step-1 question on whether the user has checked their mail. It has two answers, nothing received
 * and a typo in the e-mail, each going straight to the view model, and no detail line.
 */
package cyvatix.profile.findticket.ui.isallchecked

import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.FindTicketQuestionFragment
import cyvatix.profile.findticket.ui.findTicketViewModel

class IsAllCheckedFragment : FindTicketQuestionFragment() {

    private val viewModel by findTicketViewModel { isAllCheckedViewModel }

    override val step = 1
    override val stepViewModel get() = viewModel

    override fun question() = getString(R.string.support_find_ticket_is_all_checked_title)

    override fun answers() = listOf(
        getString(R.string.support_find_ticket_is_all_checked_got_nothing) to viewModel::onGotNothingClicked,
        getString(R.string.support_find_ticket_is_all_checked_email_typo) to viewModel::onEmailTypoClicked,
    )
}
