/*
 * Shows the insurance offers as a Groupie list and turns the user's taps into actions that the
 * presenter reads through observeActions. The presenter pushes State into bind. A bind whose set
 * of insurance ids differs from the current rows rebuilds the whole list, and any other bind only
 * flips the existing rows and the header. The price rows sit in one Section that lives across
 * rebuilds, so each bind replaces just those rows. The Dagger component is kept in a
 * ViewModel-backed holder built from the host activity's component.
 */
package cyvatix.flights.booking.assisted.insurance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.AssistedBookingActivity
import cyvatix.flights.booking.assisted.R
import cyvatix.flights.booking.assisted.insurance.di.DaggerInsurancesComponent
import cyvatix.flights.booking.assisted.insurance.di.InsurancesComponent
import cyvatix.flights.booking.assisted.insurance.item.InsuranceDefaultHeaderItem
import cyvatix.flights.booking.assisted.insurance.item.InsuranceGroupItem
import cyvatix.flights.booking.assisted.insurance.item.InsuranceHeaderItem
import cyvatix.flights.booking.assisted.insurance.item.InsuranceItem
import cyvatix.flights.booking.assisted.insurance.item.ProceedButtonItem
import cyvatix.flights.booking.assisted.prices.item.PriceGroupItem
import io.reactivex.Observable
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The insurances offered with the booked fare, grouped by category, then the prices and proceed. */
class InsurancesFragment : BaseMvpFragment<InsurancesMvpView, InsurancesPresenter>(), InsurancesMvpView {

    /**
     * A relay has no error or complete events, so the actions stream never ends. Every row
     * callback and the proceed button push into it.
     */
    private val actions = PublishRelay.create<InsurancesMvpView.Action>()
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * Kept as a field so that every bind can replace only the prices. It is added back after
     * adapter.clear() on each rebuild.
     */
    private val priceSection = Section()
    /**
     * Set on each rebuild. Later binds change its included flag instead of recreating it.
     */
    private var headerItem: InsuranceHeaderItem? = null
    /**
     * Rows keyed by insurance id. Its key set decides whether bind rebuilds or only updates.
     */
    private var insuranceItems: Map<String, InsuranceItem> = emptyMap()

    override fun createPresenter(): InsurancesPresenter = component.presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_assisted_booking_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * hide() returns a plain Observable, so subscribers can read actions but cannot push into the
     * relay.
     */
    override fun observeActions(): Observable<InsurancesMvpView.Action> = actions.hide()

    /** The rows are built once; later states switch them and replace the prices. */
    override fun bind(state: InsurancesMvpView.State) {
        val models = state.data.insuranceItemModels
        // True when at least one row is checked. For example, checked flags false and true give
        // true, which the header then shows.
        val isIncluded = models.any { it.isChecked }
        // Rebuilds when the set of ids changes, including the first bind, when the map is still
        // empty. The same ids in another order count as equal and lead to the update branch.
        if (insuranceItems.keys != models.map { it.insurance.id }.toSet()) {
            // Each row's two callbacks capture its own model, so a tap reports the insurance of
            // that row.
            val items = models.map { model ->
                InsuranceItem(
                    model,
                    { actions.accept(InsurancesMvpView.Action.InsuranceInfoLinkClicked(model.insurance)) },
                    { checked -> actions.accept(InsurancesMvpView.Action.InsuranceSwitchCheckedChanged(model.insurance, checked)) }
                )
            }
            insuranceItems = items.associateBy { it.model.insurance.id }
            val header = InsuranceHeaderItem(isIncluded).also { headerItem = it }
            // Clearing also removes priceSection, which is added again two steps below in its
            // place before the proceed button.
            adapter.clear()
            adapter.add(header)
            adapter.add(InsuranceDefaultHeaderItem())
            // groupBy keeps the order in which categories first appear, and the order of items
            // inside each group, so groups follow the offered list.
            items.groupBy { it.model.insurance.category }.values.forEach { adapter.add(InsuranceGroupItem(it)) }
            adapter.add(priceSection)
            adapter.add(ProceedButtonItem { actions.accept(InsurancesMvpView.Action.ProceedButtonClicked) })
        } else {
            // getValue cannot miss here, because this branch runs only when the ids equal the
            // map's keys.
            models.forEach { insuranceItems.getValue(it.insurance.id).setChecked(it.isChecked) }
            // headerItem is assigned on every rebuild, so it is null only if no rebuild has
            // happened yet.
            headerItem?.isInsuranceIncluded = isIncluded
        }
        // Runs on every bind, so the totals follow the checked rows. For example, checking a 500
        // insurance adds 500 to the insurances part.
        priceSection.update(listOf(PriceGroupItem(state.data.prices)))
    }

    /* Di */

    val component: InsurancesComponent
            by NonConfigurationInstanceLazy<InsurancesComponent>(
                    {
                        // The host must be an AssistedBookingActivity. The cast throws in any
                        // other activity.
                        DaggerInsurancesComponent
                                .factory()
                                .create((activity as AssistedBookingActivity).component)
                    },
                    createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
            )
}
