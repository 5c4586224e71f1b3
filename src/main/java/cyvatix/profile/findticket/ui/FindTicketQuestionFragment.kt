/*
 * Base for the guide's question screens: a subclass supplies its step number, view model, question
 * text, optional detail and answers, and this class fills the shared layout with them. Only a
 * first creation, not a restore from saved state, reports the screen as shown, so a re-created
 * screen is not logged twice. Answers map to three fixed buttons by position.
 */
package cyvatix.profile.findticket.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.util.getStepTitle

/** A guide's question: its step's title, the question (with a detail under it) and a button per answer. */
abstract class FindTicketQuestionFragment : Fragment(R.layout.fragment_find_ticket_question) {

    protected abstract val step: Int
    protected abstract val stepViewModel: FindTicketStepViewModel

    protected abstract fun question(): String

    protected open fun detail(): String? = null

    /** The answers' labels and what each does, in order (at most three). */
    protected abstract fun answers(): List<Pair<String, () -> Unit>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) stepViewModel.onShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.findTicketCloseButton).setOnClickListener { stepViewModel.onCloseClicked() }
        view.findViewById<TextView>(R.id.findTicketStepTitleView).text = getStepTitle(requireContext(), step)
        view.findViewById<TextView>(R.id.findTicketQuestionView).text = question()
        view.findViewById<TextView>(R.id.findTicketDetailView).apply {
            text = detail()
            // Null hides the view; detail() is called again here, so both calls must return the
            // same value.
            visibility = if (detail() == null) View.GONE else View.VISIBLE
        }
        val buttons = listOf(R.id.findTicketFirstAnswerButton, R.id.findTicketSecondAnswerButton, R.id.findTicketThirdAnswerButton)
            .map { view.findViewById<Button>(it) }
        val answers = answers()
        // Buttons past the answer count are hidden, and answers beyond the third are never shown;
        // for example, with two answers the third button is gone and a click on it does nothing.
        buttons.forEachIndexed { index, button ->
            val answer = answers.getOrNull(index)
            button.visibility = if (answer == null) View.GONE else View.VISIBLE
            button.text = answer?.first
            button.setOnClickListener { answer?.second?.invoke() }
        }
    }
}
