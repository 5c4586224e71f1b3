/*
 * Shows the flight info sheet's rows in a list and hosts the presenter that supplies them.
 * create() hands the params and dependencies to a fresh fragment, and the component built from
 * them is kept in a holder in the fragment's view model store, which survives configuration
 * changes. A fragment the system recreates has neither field set, so it depends on that stored
 * component. The view sets up the toolbar, the plane icon and a recycler view with a delegate for
 * each row kind, and showItems replaces the whole list.
 */
package ru.cyvatix.screen.flightinfo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import cyvatix.common.mvp.view.MvpFragment
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.FragmentFlightInfoBinding
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.flightinfo.di.DaggerFlightInfoComponent
import ru.cyvatix.screen.flightinfo.di.FlightInfoComponent
import ru.cyvatix.screen.flightinfo.domain.FlightInfoParams
import ru.cyvatix.screen.flightinfo.view.FlightInfoViewItem
import ru.cyvatix.screen.flightinfo.view.delegates.FlightAircraftDetailsDelegate
import ru.cyvatix.screen.flightinfo.view.delegates.FlightAircraftHistoryDelegate
import ru.cyvatix.screen.flightinfo.view.delegates.FlightAmenitiesDelegate
import ru.cyvatix.screen.flightinfo.view.delegates.FlightSeatsDelegate
import ru.cyvatix.screen.flightinfo.view.delegates.flightInfoRowDelegates

/** The flight info sheet: a list of the flight's rows, shown in the main screen's modal bottom sheet. */
class FlightInfoFragment : MvpFragment<FlightInfoView, FlightInfoPresenter>(), FlightInfoView {

    /** Not saved in arguments; only read while the component is first built, which outlives configuration changes. */
    private lateinit var params: FlightInfoParams
    /**
     * Set only by create(); like params, it is read only while the component is first built.
     */
    private lateinit var dependencies: FlightInfoComponent.Dependencies

    /**
     * Built on first access from params and dependencies. createViewModelLazy ties the holder to
     * this fragment's viewModelStore, so later instances of the fragment receive the component
     * that is already stored.
     */
    private val component: FlightInfoComponent by NonConfigurationInstanceLazy(
        { DaggerFlightInfoComponent.factory().create(AppComponent.get(), dependencies, params) },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore })
    )

    /**
     * Holds four custom delegates plus the simple row delegates, which together cover all nine
     * FlightInfoViewItem kinds. A new kind needs a delegate here, or the adapter cannot show it.
     */
    private val adapter = ListDelegationAdapter<List<FlightInfoViewItem>>(
        FlightAircraftDetailsDelegate(),
        FlightSeatsDelegate(),
        FlightAmenitiesDelegate(),
        FlightAircraftHistoryDelegate(),
        *flightInfoRowDelegates().toTypedArray(),
    )

    /**
     * Reading component builds it on first use, so on a fresh fragment create() must already have
     * set params and dependencies.
     */
    override fun createPresenter(): FlightInfoPresenter = component.presenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFlightInfoBinding.inflate(inflater, container, false).root

    /**
     * The adapter is a field created with the fragment, so items passed to showItems reach the
     * same list whether they arrive before or after this setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.toolbar).setText(R.string.flight_info_title)
        view.findViewById<ImageView>(R.id.icPlane).setImageResource(R.drawable.new_plane)
        view.findViewById<RecyclerView>(R.id.recyclerView).let {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Replaces the list and redraws every row. The presenter sends the loading rows first and the
     * loaded rows second, each as a full list.
     */
    override fun showItems(items: List<FlightInfoViewItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The only way to pass params and dependencies. Neither is saved in the fragment's state.
         */
        fun create(params: FlightInfoParams, dependencies: FlightInfoComponent.Dependencies) =
            FlightInfoFragment().also {
                it.params = params
                it.dependencies = dependencies
            }
    }
}
