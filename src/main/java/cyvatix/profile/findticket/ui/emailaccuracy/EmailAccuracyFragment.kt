/*
 * Step-1 question on whether the user's e-mail is correct. Each of its three answers (correct,
 * incorrect, not sure) calls the matching view model method directly.
 */
package cyvatix.profile.findticket.ui.emailaccuracy

import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.FindTicketQuestionFragment
import cyvatix.profile.findticket.ui.findTicketViewModel

class EmailAccuracyFragment : FindTicketQuestionFragment() {

    private val viewModel by findTicketViewModel { emailAccuracyViewModel }

    /**
     * Same step number as the other step-1 questions, which are alternatives within one step.
     */
    override val step = 1
    override val stepViewModel get() = viewModel

    override fun question() = getString(R.string.support_find_ticket_email_accuracy_title)

    override fun answers() = listOf(
        getString(R.string.support_find_ticket_email_accuracy_correct) to viewModel::onCorrectClicked,
        getString(R.string.support_find_ticket_email_accuracy_incorrect) to viewModel::onIncorrectClicked,
        getString(R.string.support_find_ticket_email_accuracy_not_sure) to viewModel::onNotSureClicked,
    )
}
