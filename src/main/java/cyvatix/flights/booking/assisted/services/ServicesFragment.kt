/*
 * Provides the view for ServicesPresenter. It shows the offered services as switches, then the
 * price group and a proceed button. User input goes out as actions through a relay, and each state
 * from the presenter rebuilds the whole list. The Dagger component comes from the hosting
 * AssistedBookingActivity's component and is held by a ViewModel-backed lazy.
 */
package cyvatix.flights.booking.assisted.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.prices.item.PriceGroupItem
import cyvatix.flights.booking.assisted.services.adapter.ServicesGroupAdapter
import cyvatix.flights.booking.assisted.services.di.DaggerServicesComponent
import cyvatix.flights.booking.assisted.services.di.ServicesComponent
import cyvatix.flights.booking.assisted.services.item.AdditionalServiceItem
import cyvatix.flights.booking.assisted.services.item.AdditionalServicesHeaderItem
import cyvatix.flights.booking.assisted.services.item.ProceedButtonItem
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The services offered with the booked fare, then the prices and proceed. */
class ServicesFragment : BaseMvpFragment<ServicesMvpView, ServicesPresenter>(), ServicesMvpView {

    /**
     * A PublishRelay delivers only to current subscribers. Actions sent before the presenter
     * subscribes are dropped.
     */
    private val actions = PublishRelay.create<ServicesMvpView.Action>()
    private var recyclerView: RecyclerView? = null

    override fun createPresenter(): ServicesPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind() reaches the list only through this field, so the field is set before the base
        // class's setup runs. States that arrive while it is null are ignored.
        recyclerView = view.findViewById(R.id.recyclerView)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed, bind() becomes a no-op instead of touching a detached list.
        recyclerView = null
    }

    /**
     * hide() exposes the relay as a plain Observable, so callers can't push actions into it.
     */
    override fun observeActions(): Observable<ServicesMvpView.Action> = actions.hide()

    /** The adapter holds its price group for good, so each state builds it anew. */
    override fun bind(state: ServicesMvpView.State) {
        // Each switch reports its new checked value together with the model's additionalService.
        // The presenter matches that service by id.
        val items = state.data.additionalServiceItemModels.map { model ->
            AdditionalServiceItem(model) { checked ->
                actions.accept(ServicesMvpView.Action.ServiceSwitchCheckedChanged(model.additionalService, checked))
            }
        }
        // Replacing the adapter redraws the whole list on every state, including each single
        // toggle.
        recyclerView?.adapter = ServicesGroupAdapter(
            AdditionalServicesHeaderItem(),
            items,
            PriceGroupItem(state.data.prices),
            ProceedButtonItem { actions.accept(ServicesMvpView.Action.ProceedButtonClicked) }
        )
    }

    /* Di */

    internal val component: ServicesComponent
            by NonConfigurationInstanceLazy<ServicesComponent>(
                    {
                        // The cast requires this fragment to be hosted by AssistedBookingActivity,
                        // or it throws ClassCastException. The holder comes from this fragment's
                        // viewModelStore.
                        DaggerServicesComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
