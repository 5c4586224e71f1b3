/*
 * Draws the ticket screen. TicketScreenFragment inflates the details layout, builds a delegation
 * adapter whose rows report through listener(), wires the buy, subscribe and share buttons, and
 * applies each TicketViewState it is given. The two subclasses differ only in the Dagger component
 * and presenter they build and in where subscribe and share taps go. Both need their create to set
 * initialParams and dependencies before the component is first read. Errors and notices appear as
 * short toasts.
 */
package ru.cyvatix.screen.ticket.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.ticket.di.DaggerTicketComponent
import ru.cyvatix.screen.ticket.di.TicketComponent
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.presentation.TicketViewState.TicketContent
import ru.cyvatix.screen.ticket.presentation.adapter.TicketListenerAdapter
import ru.cyvatix.screen.ticket.presentation.adapter.adapteritem.TicketItem
import ru.cyvatix.screen.ticket.presentation.adapter.delegate.TicketBaggageUpsellDelegate
import ru.cyvatix.screen.ticket.presentation.adapter.delegate.ticketRowDelegates
import ru.cyvatix.screen.ticket.presentation.presenter.TicketPresenter
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The ticket screen: the ticket's price, agencies and itinerary, with buy, subscribe and share. */
class TicketFragment : TicketScreenFragment<TicketPresenter>() {

    /**
     * Lazy, so it is built when createPresenter first reads it, after create has set initialParams
     * and dependencies.
     */
    private val component: TicketComponent by lazy {
        DaggerTicketComponent.factory().create(
            appComponent = AppComponent.get(),
            fragmentModule = FragmentModule(this),
            deps = dependencies,
            initialParams = initialParams,
            searchSign = initialParams.searchSign.origin,
        )
    }

    override fun createPresenter(): TicketPresenter = component.getPresenter()

    /**
     * The presenter itself receives every row tap as well as the buy button's tap.
     */
    override fun listener(): TicketListenerAdapter = getPresenter()

    override fun onSubscribeClicked() = getPresenter().onSubscribeClicked()

    override fun onShareClicked() = getPresenter().onShareClicked()

    companion object {
        // initialParams and dependencies are lateinit, so a fragment not made here throws when its
        // component is first built.
        fun create(initialParams: TicketInitialParams, dependencies: TicketDependencies): TicketFragment =
            TicketFragment().also { fragment ->
                fragment.initialParams = initialParams
                fragment.dependencies = dependencies
            }
    }
}

/** A ticket screen's view over its presenter [P] (the live search's ticket or a subscribed one). */
abstract class TicketScreenFragment<P : MvpPresenter<TicketView>> : BaseMvpFragment<TicketView, P>(), TicketView {

    /** Given by the screen's create; not kept in the arguments. */
    lateinit var initialParams: TicketInitialParams
    lateinit var dependencies: TicketDependencies

    private lateinit var adapter: ListDelegationAdapter<List<TicketItem>>

    /**
     * Receives the rows' taps and the buy button's tap; it is read once in each onViewCreated.
     */
    abstract fun listener(): TicketListenerAdapter

    abstract fun onSubscribeClicked()

    abstract fun onShareClicked()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ticket_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listener = listener()
        // The baggage upsell row has its own delegate; ticketRowDelegates supplies the other row
        // delegates, and all of them share the same listener.
        adapter = ListDelegationAdapter(TicketBaggageUpsellDelegate(listener), *ticketRowDelegates(listener).toTypedArray())
        view.findViewById<RecyclerView>(R.id.rvTicketDetails).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TicketScreenFragment.adapter
        }
        // The buy button goes through the same listener as the list's buy row, while subscribe and
        // share go to the subclass, which routes them to its presenter.
        view.findViewById<View>(R.id.btnBuy).setOnClickListener { listener.onBuyClicked() }
        view.findViewById<View>(R.id.subscribeButton).setOnClickListener { onSubscribeClicked() }
        view.findViewById<View>(R.id.shareButton).setOnClickListener { onShareClicked() }
        // Called after the adapter and click listeners are set, so whatever the base class does
        // with the view finds them in place.
        super.onViewCreated(view, savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(viewState: TicketViewState) {
        val view = view ?: return
        val error = view.findViewById<TextView>(R.id.tvError)
        val list = view.findViewById<View>(R.id.rvTicketDetails)
        when (viewState) {
            is TicketContent -> {
                error.visibility = View.GONE
                list.visibility = View.VISIBLE
                // The state keeps its items as List<Any>, and the cast is unchecked, so every item
                // is expected to be a TicketItem.
                adapter.items = viewState.items as List<TicketItem>
                // Refreshes the whole list, so every row is rebound on each state; this also
                // re-runs side effects in the binders, such as the banner impression.
                adapter.notifyDataSetChanged()
                view.findViewById<TextView>(R.id.btnBuyText).text = getString(R.string.ticket_buy_for, viewState.formattedTotalPrice)
                view.findViewById<View>(R.id.btnBuy).apply {
                    // DISAPPEARED hides the button, and UPDATING keeps it shown but disabled with
                    // the progress visible; STICKY and DEFAULT both show it enabled.
                    visibility = if (viewState.buyButtonState == TicketContent.BuyButtonState.DISAPPEARED) View.GONE else View.VISIBLE
                    isEnabled = viewState.buyButtonState != TicketContent.BuyButtonState.UPDATING
                }
                view.findViewById<View>(R.id.buyBtnProgress).visibility =
                    if (viewState.buyButtonState == TicketContent.BuyButtonState.UPDATING) View.VISIBLE else View.GONE
                view.findViewById<TextView>(R.id.subscribeText).text = getString(
                    if (viewState.subscriptionState == TicketContent.SubscriptionState.SUBSCRIBED) R.string.ticket_unsubscribe
                    else R.string.ticket_subscribe
                )
                view.findViewById<View>(R.id.shareButton).visibility = if (viewState.ticketSharingEnabled) View.VISIBLE else View.GONE
            }
            // Only the error text and the list's visibility change; the buy, subscribe and share
            // buttons keep whatever the last content state set.
            TicketViewState.Error -> {
                error.visibility = View.VISIBLE
                error.setText(R.string.ticket_error)
                list.visibility = View.GONE
            }
        }
    }

    override fun showNoInternetErrorMessage() = toast(R.string.ticket_no_internet)

    override fun showDefaultError() = toast(R.string.ticket_default_error)

    override fun showSubscriptionNotAvailableForBusinessClassToast() = toast(R.string.ticket_subscribe_unavailable)

    override fun showTicketDatePassedMessage() = toast(R.string.ticket_date_passed)

    override fun animatePrice() {
        // Grows the button by 5% and scales it back to 1 when that ends; the end action looks the
        // view up again because it may be gone by then.
        view?.findViewById<View>(R.id.btnBuy)?.animate()?.scaleX(1.05f)?.scaleY(1.05f)?.withEndAction {
            view?.findViewById<View>(R.id.btnBuy)?.animate()?.scaleX(1f)?.scaleY(1f)
        }
    }

    private fun toast(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
