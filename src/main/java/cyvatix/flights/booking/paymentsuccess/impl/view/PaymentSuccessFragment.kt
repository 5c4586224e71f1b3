/*
 * Acts as the presenter's view. Clicks on the close button, the hotels promo and the log-in button
 * feed one action relay, which the presenter reads through observeActions; the presenter sends
 * back whole States through bind. The view fields are set in onViewCreated and cleared in
 * onDestroyView. The component is built from the host activity's component and the params in the
 * arguments.
 */
package cyvatix.flights.booking.paymentsuccess.impl.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.paymentsuccess.impl.R
import cyvatix.flights.booking.paymentsuccess.impl.di.DaggerPaymentSuccessFeatureComponent
import cyvatix.flights.booking.paymentsuccess.impl.di.PaymentSuccessFeatureComponent
import cyvatix.flights.booking.paymentsuccess.impl.presentation.PaymentSuccessPresenter
import cyvatix.flights.booking.paymentsuccess.impl.presentation.PaymentSuccessView
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The paid booking's confirmation, shown over the payment. */
class PaymentSuccessFragment : BaseMvpFragment<PaymentSuccessView, PaymentSuccessPresenter>(), PaymentSuccessView {

    /**
     * A relay never completes or errors, so one click stream serves every attach; a click with no
     * subscriber is dropped.
     */
    private val actions = PublishRelay.create<PaymentSuccessView.Action>()
    private var emailView: TextView? = null
    private var hotelsPromoView: View? = null
    private var hotelsPromoTextView: TextView? = null
    private var loggedInGroup: View? = null
    private var notLoggedInGroup: View? = null

    override fun createPresenter(): PaymentSuccessPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_payment_success, container, false)

    /**
     * The views are looked up and the click listeners set before super.onViewCreated runs, so they
     * are in place for anything the base class does there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailView = view.findViewById(R.id.paymentSuccessEmailTextView)
        hotelsPromoView = view.findViewById(R.id.paymentSuccessHotelsPromoView)
        hotelsPromoTextView = view.findViewById(R.id.paymentSuccessHotelsPromoTextView)
        loggedInGroup = view.findViewById(R.id.authorizationBlockLoggedInGroup)
        notLoggedInGroup = view.findViewById(R.id.authorizationBlockNotLoggedInGroup)
        onClick(view.findViewById(R.id.paymentSuccessCloseButton), PaymentSuccessView.Action.CloseClicked)
        onClick(view.findViewById(R.id.paymentSuccessHotelsPromoView), PaymentSuccessView.Action.HotelsPromoClicked)
        onClick(view.findViewById(R.id.authorizationBlockLogInButton), PaymentSuccessView.Action.LogInClicked)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Clearing the fields lets the destroyed view hierarchy go. A bind that arrives after this
     * changes nothing, since every write in bind is a safe call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        emailView = null
        hotelsPromoView = null
        hotelsPromoTextView = null
        loggedInGroup = null
        notLoggedInGroup = null
    }

    private fun onClick(view: View, action: PaymentSuccessView.Action) {
        view.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = actions.accept(action)
        })
    }

    /**
     * hide() hands out a plain Observable, so callers cannot push actions into the relay.
     */
    override fun observeActions(): Observable<PaymentSuccessView.Action> = actions.hide()

    /**
     * The promo is shown only when there is a city, and its text is cleared when there is none;
     * exactly one of the two auth groups is visible. Example: a null city and isLoggedIn false
     * hide the promo and show only the not-logged-in group.
     */
    override fun bind(state: PaymentSuccessView.State) {
        emailView?.text = getString(R.string.payment_success_email, state.email)
        hotelsPromoView?.isVisible = state.hotelsPromoCity != null
        hotelsPromoTextView?.text = state.hotelsPromoCity?.let { getString(R.string.payment_success_hotels_promo, it) }
        loggedInGroup?.isVisible = state.isLoggedIn
        notLoggedInGroup?.isVisible = !state.isLoggedIn
    }

    /* Di */

    internal val component: PaymentSuccessFeatureComponent
            by NonConfigurationInstanceLazy<PaymentSuccessFeatureComponent>(
                    {
                        // Built from the host's component, so the fragment must sit in an
                        // AssistedBookingActivity or the cast throws. The params must be in the
                        // arguments, where create puts them, or the !! throws. The holder comes
                        // from createViewModelLazy in this fragment's own ViewModel store.
                        DaggerPaymentSuccessFeatureComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component, requireArguments().getParcelable(ARG_PARAMS)!!)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )

    companion object {
        private const val ARG_PARAMS = "params"

        // The params go into the arguments Bundle, which the framework restores when it recreates
        // the fragment.
        fun create(params: PaymentSuccessInitialParams) = PaymentSuccessFragment().apply {
            arguments = bundleOf(ARG_PARAMS to params)
        }
    }
}
