/*
 * Shows the support step: a comment field and a Send button. Send passes the field's current text
 * to the view model. The button is disabled while the view model reports a send in progress, and
 * enabled again if the send fails. The screen is logged only on first creation.
 */
package cyvatix.profile.findticket.ui.contactsupport

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.findTicketViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class ContactSupportFragment : Fragment(R.layout.fragment_find_ticket_contact_support) {

    private val viewModel by findTicketViewModel { contactSupportViewModel }
    private var sendingDisposable: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is null only on first creation, so recreation does not log the screen again.
        if (savedInstanceState == null) viewModel.onShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.findTicketCloseButton).setOnClickListener { viewModel.onCloseClicked() }
        view.findViewById<TextView>(R.id.findTicketQuestionView).setText(R.string.support_find_ticket_contact_support_title)
        val comment = view.findViewById<EditText>(R.id.contactSupportCommentInput)
        val send = view.findViewById<View>(R.id.contactSupportSendButton)
        send.setOnClickListener { viewModel.onSendClicked(comment.text.toString()) }
        // The sending flag has a default of false and replays its latest value, so the button
        // starts enabled and shows the current state after recreation.
        sendingDisposable = viewModel.sending.subscribe { send.isEnabled = !it }
    }

    override fun onDestroyView() {
        // Ends the subscription before the button it writes to is destroyed.
        sendingDisposable.dispose()
        super.onDestroyView()
    }
}
