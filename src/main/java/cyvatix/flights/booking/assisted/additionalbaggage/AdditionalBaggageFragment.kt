/*
 * Shows the baggage offers as a list and turns taps into actions for the presenter. Each bind
 * rebuilds the list from the state, with one item per offer followed by the done button. The item
 * callbacks push CountChanged or DoneClicked into a relay that the presenter subscribes to. The
 * graph behind the presenter survives recreation through a holder in the fragment's view-model
 * store.
 */
package cyvatix.flights.booking.assisted.additionalbaggage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.insurance.item.ProceedButtonItem
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The bags on offer, each with its count, then the done button. */
class AdditionalBaggageFragment : BaseMvpFragment<AdditionalBaggageMvpView, AdditionalBaggagePresenter>(), AdditionalBaggageMvpView {

    /**
     * Items from every bind report into this one relay, so the presenter's single subscription
     * keeps working after the list is rebuilt.
     */
    private val actions = PublishRelay.create<AdditionalBaggageMvpView.Action>()
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun createPresenter(): AdditionalBaggagePresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeActions(): Observable<AdditionalBaggageMvpView.Action> = actions.hide()

    override fun bind(state: AdditionalBaggageMvpView.State) {
        // The offer's position in state.offers is captured as index, and the presenter uses that
        // index to find the offer. The list order must therefore match the state's order.
        adapter.update(
            state.offers.mapIndexed { index, offer ->
                AdditionalBaggageItem(offer) { count -> actions.accept(AdditionalBaggageMvpView.Action.CountChanged(index, count)) }
            } + ProceedButtonItem { actions.accept(AdditionalBaggageMvpView.Action.DoneClicked) }
        )
    }

    /* Di */

    val component: AdditionalBaggageComponent
            by NonConfigurationInstanceLazy<AdditionalBaggageComponent>(
                    {
                        // Built from the activity's booking component, so the cast works only
                        // while this fragment is hosted by AssistedBookingActivity.
                        DaggerAdditionalBaggageComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
