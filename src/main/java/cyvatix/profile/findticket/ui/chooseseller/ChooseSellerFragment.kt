/*
 * Shows step 2, where the user picks a seller. The question text depends on the sellerKnown
 * argument, and the search field is shown only when the seller is known. Typing, seller taps and
 * Next all go to the view model. Each state it emits rebuilds the whole seller list and sets the
 * no-matches notice, the Next button and the progress view. The state subscription lives from
 * onViewCreated to onDestroyView, while onShown runs once per fragment instance.
 */
package cyvatix.profile.findticket.ui.chooseseller

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.findTicketViewModel
import cyvatix.profile.findticket.ui.util.getStepTitle
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class ChooseSellerFragment : Fragment(R.layout.fragment_find_ticket_choose_seller) {

    private val viewModel by findTicketViewModel { chooseSellerViewModel }
    private val sellerKnown get() = requireArguments().getBoolean(ARG_SELLER_KNOWN)
    private var stateDisposable: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is null only on first creation, so after recreation the screen is not logged
        // again and the initial empty search is not rerun.
        if (savedInstanceState == null) viewModel.onShown(sellerKnown)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.findTicketCloseButton).setOnClickListener { viewModel.onCloseClicked() }
        view.findViewById<TextView>(R.id.findTicketStepTitleView).text = getStepTitle(requireContext(), 2)
        view.findViewById<TextView>(R.id.findTicketQuestionView).setText(
            if (sellerKnown) R.string.support_find_ticket_choose_seller_is_known_title else R.string.support_find_ticket_choose_seller_is_unknown_title
        )
        view.findViewById<EditText>(R.id.chooseSellerQueryInput).apply {
            visibility = if (sellerKnown) View.VISIBLE else View.GONE
            // Fires on every edit. A null Editable becomes an empty query, which runs the same
            // search as onShown does.
            doAfterTextChanged { viewModel.onQueryChanged(it?.toString().orEmpty()) }
        }
        val sellers = view.findViewById<LinearLayout>(R.id.chooseSellerListContainer)
        val noMatches = view.findViewById<View>(R.id.chooseSellerNoMatchesView)
        val next = view.findViewById<Button>(R.id.chooseSellerNextButton)
        val progress = view.findViewById<View>(R.id.chooseSellerProgress)
        next.setOnClickListener { viewModel.onNextClicked() }
        // The state is backed by a BehaviorRelay that has a default, so this subscription draws
        // the current state at once, including after the view is recreated.
        stateDisposable = viewModel.state.subscribe { state ->
            sellers.removeAllViews()
            state.gates.forEach { gate ->
                sellers.addView(TextView(requireContext()).apply {
                    text = gate.name
                    setPadding(PADDING, PADDING, PADDING, PADDING)
                    // Compared with ==, so GateInfoItem's equals decides which row is highlighted.
                    // With no selection, no row is highlighted.
                    isSelected = gate == state.selected
                    setBackgroundColor(if (isSelected) SELECTED_COLOR else Color.TRANSPARENT)
                    setOnClickListener { viewModel.onSellerClicked(gate) }
                })
            }
            noMatches.visibility = if (state.noMatches) View.VISIBLE else View.GONE
            // Next stays disabled until a seller is picked and while a request is running, so a
            // second tap cannot start a second request.
            next.isEnabled = state.selected != null && !state.loading
            progress.visibility = if (state.loading) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        // Stops the state callbacks before the views they write to go away.
        stateDisposable.dispose()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SELLER_KNOWN = "seller_known"
        private const val PADDING = 40
        /**
         * The literal has the alpha byte set, which exceeds Int's range, so Kotlin types it as
         * Long; toInt() keeps the same 32 bits as an ARGB colour int.
         */
        private const val SELECTED_COLOR = 0xFFE3F2FD.toInt()

        fun wrapArgsToBundle(sellerKnown: Boolean) = bundleOf(ARG_SELLER_KNOWN to sellerKnown)
    }
}
