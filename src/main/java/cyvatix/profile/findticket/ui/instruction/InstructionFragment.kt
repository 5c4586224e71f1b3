/*
 * Shows step 3: the instruction's seller, type, optional order number, e-mail mistake note and
 * paragraphs, plus one tappable row per contact link. On first creation it asks the view model to
 * load the instruction by the id in its arguments, along with the new-session flag. Every
 * instruction the view model emits redraws the screen, until the view is destroyed. Contact rows
 * and the two buttons report to the view model, which does the routing.
 */
package cyvatix.profile.findticket.ui.instruction

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.domain.model.AssembledInstruction
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.model.InstructionType
import cyvatix.profile.findticket.ui.findTicketViewModel
import cyvatix.profile.findticket.ui.util.getStepTitle
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class InstructionFragment : Fragment(R.layout.fragment_find_ticket_instruction) {

    private val viewModel by findTicketViewModel { instructionViewModel }
    private var instructionDisposable: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = requireArguments()
            // Runs only on first creation. After recreation, the view model's relay replays the
            // instruction it already has.
            viewModel.load(args.getBoolean(ARG_NEW_SESSION), args.getString(ARG_INSTRUCTION_ID).orEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.findTicketCloseButton).setOnClickListener { viewModel.onCloseClicked() }
        view.findViewById<TextView>(R.id.findTicketStepTitleView).text = getStepTitle(requireContext(), 3)
        view.findViewById<View>(R.id.instructionStillNoTicketButton).setOnClickListener { viewModel.onStillNoTicketClicked() }
        view.findViewById<View>(R.id.instructionAnotherQuestionButton).setOnClickListener { viewModel.onAnotherQuestionClicked() }
        // The relay has no default, so nothing is drawn until a load succeeds. A failed load
        // leaves the screen empty.
        instructionDisposable = viewModel.instruction.subscribe { show(view, it) }
    }

    override fun onDestroyView() {
        instructionDisposable.dispose()
        super.onDestroyView()
    }

    /**
     * Sets every view from the instruction and rebuilds the contact rows, so a repeated emission
     * does not add duplicate rows.
     */
    private fun show(view: View, instruction: AssembledInstruction) {
        view.findViewById<TextView>(R.id.instructionSellerView).text =
            getString(R.string.support_find_ticket_instruction_log_gate_name, instruction.gate.name)
        view.findViewById<TextView>(R.id.instructionTypeView).setText(
            when (instruction.instructionType) {
                InstructionType.PERSONAL_ACCOUNT_REQUIRED -> R.string.support_find_ticket_instruction_account_required
                InstructionType.NO_ACCOUNT_REQUIRED -> R.string.support_find_ticket_instruction_no_account_required
            }
        )
        view.findViewById<TextView>(R.id.instructionOrderNumberView).apply {
            text = instruction.orderNumber?.let { getString(R.string.support_find_ticket_instruction_order_number, it) }
            // Hidden when there is no order number; otherwise the number is shown in its format
            // string.
            visibility = if (instruction.orderNumber == null) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.instructionEmailMistakeView).apply {
            // Uses the e-mail when there is one and the plain text otherwise. Visibility depends
            // only on isEmailMistake, so an e-mail with no mistake is never shown.
            text = instruction.email?.let { getString(R.string.support_find_ticket_instruction_email_mistake_format, it) }
                ?: getString(R.string.support_find_ticket_instruction_email_mistake)
            visibility = if (instruction.isEmailMistake) View.VISIBLE else View.GONE
        }
        // For example, paragraph A with sub-items x and y, followed by paragraph B, becomes "A\n•
        // x\n• y\nB". Null texts or null sub-lists count as empty.
        view.findViewById<TextView>(R.id.instructionTextsView).text = instruction.instructionTexts.orEmpty()
            .joinToString("\n") { paragraph -> (listOf(paragraph.text) + paragraph.subList.orEmpty().map { "• $it" }).joinToString("\n") }
        val contacts = view.findViewById<LinearLayout>(R.id.instructionContactsContainer)
        contacts.removeAllViews()
        // Each contact becomes one row per link, and Socials can give several. Each row keeps its
        // contact so the tap reports the contact's kind. Labels join a link or number with a
        // non-null note, e.g. number 123 with note N shows "123 · N". A social with code FOO and
        // link L shows "Foo: L".
        instruction.contacts.flatMap { contact -> contact.links().map { (label, link) -> Triple(contact, label, link) } }
            .forEach { (contact, label, link) ->
                contacts.addView(TextView(requireContext()).apply {
                    text = label
                    setPadding(PADDING, PADDING, PADDING, PADDING)
                    setOnClickListener { viewModel.onContactClicked(contact, link) }
                })
            }
    }

    /** What a contact's rows show, and the number, address or link each opens. */
    private fun Contact.links(): List<Pair<String, String>> = when (this) {
        is Contact.Website -> listOf(url to url)
        is Contact.Email -> listOf(email to email)
        is Contact.Chat -> listOf(listOfNotNull(link, note).joinToString(" · ") to link)
        is Contact.Feedback -> listOf(listOfNotNull(link, note).joinToString(" · ") to link)
        is Contact.Phone -> listOf(listOfNotNull(number, note).joinToString(" · ") to number)
        is Contact.Socials -> socials.map { "${it.code.name.lowercase().replaceFirstChar(Char::uppercase)}: ${it.link}" to it.link }
    }

    companion object {
        private const val ARG_NEW_SESSION = "new_session"
        private const val ARG_INSTRUCTION_ID = "instruction_id"
        /**
         * setPadding takes pixels, so the padding does not scale with screen density.
         */
        private const val PADDING = 40

        /**
         * Uses the same keys that onCreate reads.
         */
        fun wrapArgsToBundle(isNewSession: Boolean, instructionId: String) =
            bundleOf(ARG_NEW_SESSION to isNewSession, ARG_INSTRUCTION_ID to instructionId)
    }
}
