/*
 * Shows the payment step and turns the user's input into actions for PaymentPresenter: card edits,
 * order-details taps and Pay taps all go out through one relay, and bind paints the presenter's
 * state back. The fragment remembers the card it last showed, so edits the form reported itself
 * are not written back into it. View references live only between onViewCreated and onDestroyView,
 * and bind skips the ones that are gone.
 */
package cyvatix.flights.booking.assisted.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.payment.di.DaggerPaymentComponent
import cyvatix.flights.booking.assisted.payment.di.PaymentComponent
import cyvatix.flights.booking.assisted.payment.view.PaymentCardFormView
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.PriceUtil

/** The card form, the order's total and the pay button. */
class PaymentFragment : BaseMvpFragment<PaymentMvpView, PaymentPresenter>(), PaymentMvpView {

    /**
     * Single stream of user actions; observeActions exposes it read-only through hide.
     */
    private val actions = PublishRelay.create<PaymentMvpView.Action>()
    private var cardFormView: PaymentCardFormView? = null
    private var totalPriceView: TextView? = null
    private var statusView: TextView? = null
    /** The card as the form last showed it. */
    private var shownCard: PaymentCardFormView.PaymentCardFormState? = null

    override fun createPresenter(): PaymentPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cardFormView = view.findViewById<PaymentCardFormView>(R.id.paymentCardFormView).apply {
            stateChangeListener = ::onCardChanged
        }
        // A new view's form starts empty, so forgetting the previous card makes the next bind fill
        // it with the state's card.
        shownCard = null
        totalPriceView = view.findViewById(R.id.totalPriceView)
        statusView = view.findViewById(R.id.paymentStatusView)
        view.findViewById<View>(R.id.orderDetailsLinkView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = actions.accept(PaymentMvpView.Action.OrderDetailsClicked)
        })
        view.findViewById<View>(R.id.payButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = actions.accept(PaymentMvpView.Action.PayClicked)
        })
        // Called after the views and listeners are set, so whatever the base class does here finds
        // them ready.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * References are dropped so the views can be freed; bind uses safe calls and does nothing for
     * views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cardFormView = null
        totalPriceView = null
        statusView = null
    }

    /**
     * Remembers the card first, so when the presenter echoes it back in the next state, bind sees
     * it is already shown.
     */
    private fun onCardChanged(card: PaymentCardFormView.PaymentCardFormState) {
        shownCard = card
        actions.accept(PaymentMvpView.Action.CardChanged(card))
    }

    override fun observeActions(): Observable<PaymentMvpView.Action> = actions.hide()

    override fun bind(state: PaymentMvpView.State) {
        cardFormView?.let { form ->
            // The form reports every keystroke back; it is set only with a card it doesn't show
            // (the presenter's errors, or the kept card in a new view), so typing isn't interrupted.
            if (state.card != shownCard) {
                // The listener is detached during the programmatic bind, so any change the form
                // reports from it isn't sent back as user input.
                form.stateChangeListener = null
                form.bind(state.card)
                shownCard = state.card
                form.stateChangeListener = ::onCardChanged
            }
        }
        val prices = state.data.priceInfo
        // The shown total adds only the prices that exist: tickets 120.0 and insurance 15.0 with
        // no services or baggage give 135.0, in the currency of the first price present.
        val total = listOfNotNull(
            prices.totalTicketsPrice,
            prices.totalInsurancesPrice,
            prices.totalAdditionalServicesPrice,
            prices.totalAdditionalBaggagePrice,
        )
        totalPriceView?.text = getString(
            R.string.assisted_booking_payment_total,
            PriceUtil.formatPriceInCurrency(total.sumOf { it.value }, total.first().currencyCode)
        )
        // Idle clears the text; PriceChanged shows the new total the user would pay with the next
        // Pay tap.
        statusView?.text = when (val status = state.status) {
            PaymentMvpView.Status.Idle -> ""
            PaymentMvpView.Status.Paying -> getString(R.string.assisted_booking_payment_paying)
            is PaymentMvpView.Status.Paid -> getString(R.string.assisted_booking_payment_paid, status.bookingReference)
            PaymentMvpView.Status.Failed -> getString(R.string.assisted_booking_payment_failed)
            is PaymentMvpView.Status.PriceChanged -> getString(
                R.string.assisted_booking_payment_price_changed,
                PriceUtil.formatPriceInCurrency(status.total.value, status.total.currencyCode)
            )
        }
    }

    /* Di */

    internal val component: PaymentComponent
            by NonConfigurationInstanceLazy<PaymentComponent>(
                    {
                        // The activity must be AssistedBookingActivity, whose component this one
                        // is created from; another activity would fail the cast.
                        DaggerPaymentComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
