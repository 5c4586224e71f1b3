/*
 * Shows a read-only summary of the order and reports taps on the terms link and the close button
 * as actions. The presenter pushes one State into bind. bind fills the fare and passenger texts,
 * builds one extras line from baggage, insurances and services, and adds every price part present
 * into one total. The component comes from the host AssistedBookingActivity's component and is
 * kept in a ViewModel-backed holder.
 */
package cyvatix.flights.booking.assisted.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.domain.model.BaggageType
import cyvatix.flights.booking.assisted.orderdetails.di.DaggerOrderDetailsComponent
import cyvatix.flights.booking.assisted.orderdetails.di.OrderDetailsComponent
import cyvatix.flights.booking.assisted.util.title
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.PriceUtil

/** The fare, passengers and extras of the order, its total and the agency's terms. */
class OrderDetailsFragment : BaseMvpFragment<OrderDetailsMvpView, OrderDetailsPresenter>(), OrderDetailsMvpView {

    private val actions = PublishRelay.create<OrderDetailsMvpView.Action>()

    override fun createPresenter(): OrderDetailsPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking_order_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each button emits one fixed action with no data. The presenter decides what to do with
        // it.
        view.findViewById<View>(R.id.termsLinkView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = actions.accept(OrderDetailsMvpView.Action.TermsLinkClicked)
        })
        view.findViewById<View>(R.id.closeButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) = actions.accept(OrderDetailsMvpView.Action.CloseClicked)
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeActions(): Observable<OrderDetailsMvpView.Action> = actions.hide()

    override fun bind(state: OrderDetailsMvpView.State) {
        // requireView throws when there is no view, so bind works only while the view exists.
        val view = requireView()
        view.findViewById<TextView>(R.id.fareView).text = getString(R.string.assisted_booking_order_details_fare, state.fareName)
        // The passenger count fills the string's format argument.
        view.findViewById<TextView>(R.id.passengersView).text =
            getString(R.string.assisted_booking_order_details_passengers, state.passengersCount)
        // The extras are, in order: one entry per baggage item, then one insurance title per
        // insurance, then each service's title. For example, one carry-on bag and two insurances
        // give three entries, joined with commas below.
        val extras = state.baggage.map { bag ->
            listOfNotNull(
                getString(if (bag.type == BaggageType.CARRY_ON_BAGGAGE) R.string.handbag else R.string.baggage_start),
                bag.allowance.weight?.let { getString(R.string.baggage_weight, it) },
            ).joinToString(" ")
        } + List(state.insurancesCount) { getString(R.string.assisted_booking_insurance_title) } +
            state.services.map { getString(it.title) }
        view.findViewById<TextView>(R.id.extrasView).apply {
            // Hidden when there are no extras, though its text is still set.
            isVisible = extras.isNotEmpty()
            text = getString(R.string.assisted_booking_order_details_extras, extras.joinToString(", "))
        }
        // Null parts, such as insurances when none is chosen, are dropped before summing.
        val prices = state.prices.run {
            listOfNotNull(totalTicketsPrice, totalInsurancesPrice, totalAdditionalServicesPrice, totalAdditionalBaggagePrice)
        }
        // Values are added as plain numbers and shown in the first part's currency. For example,
        // tickets at 10000 and insurance at 500 give 10500. first() needs at least one non-null
        // part.
        view.findViewById<TextView>(R.id.totalPriceView).text = getString(
            R.string.assisted_booking_payment_total,
            PriceUtil.formatPriceInCurrency(prices.sumOf { it.value }, prices.first().currencyCode)
        )
    }

    /* Di */

    val component: OrderDetailsComponent
            by NonConfigurationInstanceLazy<OrderDetailsComponent>(
                    {
                        // The host must be an AssistedBookingActivity. The cast throws in any
                        // other activity.
                        DaggerOrderDetailsComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
