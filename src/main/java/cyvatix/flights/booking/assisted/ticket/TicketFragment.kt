/*
 * Shows a flight ticket as a list in a RecyclerView. A Dagger component, built on top of the
 * hosting activity's component, supplies the presenter, and whole states reach the screen through
 * bind. The layout must contain a RecyclerView with id recyclerView, which gets the fragment's
 * single adapter once the view exists.
 */
package cyvatix.flights.booking.assisted.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.ticket.adapter.TicketAdapter
import cyvatix.flights.booking.assisted.ticket.di.DaggerTicketComponent
import cyvatix.flights.booking.assisted.ticket.di.TicketComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment

class TicketFragment : BaseMvpFragment<TicketMvpView, TicketPresenter>(), TicketMvpView {

    /**
     * Created once per fragment instance, so the same adapter is attached again each time the view
     * is recreated.
     */
    val ticketAdapter = TicketAdapter()

    /**
     * Reading component here runs its lazy creation, so the fragment must already be attached to
     * its activity.
     */
    override fun createPresenter(): TicketPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_assisted_booking_ticket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = ticketAdapter
    }

    override fun bind(state: TicketMvpView.State) {
        // Each bind replaces the adapter's whole item list rather than appending to it.
        ticketAdapter.setItems(state.items)
    }

    /* Di */

    // The component is kept in a holder ViewModel so it survives configuration changes
    val component: TicketComponent
            by NonConfigurationInstanceLazy<TicketComponent>(
                    {
                        // Runs only when the holder has no component yet; the cast fails unless
                        // the fragment is hosted by AssistedBookingActivity.
                        DaggerTicketComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
