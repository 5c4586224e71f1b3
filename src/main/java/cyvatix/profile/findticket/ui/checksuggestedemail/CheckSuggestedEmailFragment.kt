/*
 * Asks whether the e-mail handed in through the arguments is the user's own, and shows that e-mail
 * under the question. The base class draws the question and answers and sends each tap to its
 * paired action. "Correct" passes the e-mail on to the view model; "incorrect" passes nothing.
 */
package cyvatix.profile.findticket.ui.checksuggestedemail

import androidx.core.os.bundleOf
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.FindTicketQuestionFragment
import cyvatix.profile.findticket.ui.findTicketViewModel

class CheckSuggestedEmailFragment : FindTicketQuestionFragment() {

    private val viewModel by findTicketViewModel { checkSuggestedEmailViewModel }
    /**
     * Read again from the arguments on each access, so the question's detail and the "correct"
     * answer always get the same value that wrapEmailToBundle stored.
     */
    private val email get() = requireArguments().getString(ARG_EMAIL).orEmpty()

    override val step = 1
    override val stepViewModel get() = viewModel

    override fun question() = getString(R.string.support_find_ticket_check_suggested_email_content_title)

    override fun detail() = email

    override fun answers() = listOf(
        getString(R.string.support_find_ticket_check_suggested_email_correct) to { viewModel.onCorrectClicked(email) },
        getString(R.string.support_find_ticket_check_suggested_email_incorrect) to viewModel::onIncorrectClicked,
    )

    companion object {
        private const val ARG_EMAIL = "email"

        fun wrapEmailToBundle(email: String) = bundleOf(ARG_EMAIL to email)
    }
}
