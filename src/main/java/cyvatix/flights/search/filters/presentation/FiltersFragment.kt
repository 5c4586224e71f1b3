/*
 * Hosts the filters screen. It builds its presenter from a Dagger component, lists the rows
 * through a FiltersAdapter in rlFiltersList, and forwards taps on btnApply to the presenter. The
 * presenter calls back setItems to replace the rows and setTicketsCount to relabel the button. The
 * adapter is made once in onCreate and attached to each new RecyclerView in onViewCreated.
 */
package cyvatix.flights.search.filters.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.di.internal.DaggerTicketFiltersComponent
import cyvatix.flights.search.filters.impl.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The filters of the last started search's results: its rows (rlFiltersList) and the apply button (btnApply). */
class FiltersFragment : BaseMvpFragment<FiltersContract.View, FiltersContract.Presenter>(), FiltersContract.View {

    private lateinit var adapter: FiltersAdapter

    /**
     * The component injects this fragment before its presenter is read. Each call builds a new
     * component with the app-wide dependencies and a FragmentModule bound to this fragment.
     */
    override fun createPresenter(): FiltersContract.Presenter =
        DaggerTicketFiltersComponent.factory()
            .create(CyvatixDependencies.get(), FragmentModule(this))
            .also { it.inject(this) }
            .presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate reads presenter here, so the base fragment must have created it by this point.
        // The adapter lives as long as the fragment, not the view.
        adapter = FiltersAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ticket_filters, container, false)

    /**
     * The list gets its layout manager and adapter, and the button gets its listener, before
     * super.onViewCreated runs. Rows set during the base call therefore land in an attached
     * adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rlFiltersList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FiltersFragment.adapter
        }
        // MonkeySafeClickListener routes taps through onSafeClick, so applyFiltersClicked, which
        // saves the filters and closes the screen, is reached only through it.
        view.findViewById<AppCompatButton>(R.id.btnApply).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.applyFiltersClicked()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setItems(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }

    /**
     * The button is looked up on each call. When the view is gone (view is null), the count is
     * dropped. For example, a count of 12 fills 12 into filters_label_show_tickets.
     */
    override fun setTicketsCount(count: Int) {
        view?.findViewById<AppCompatButton>(R.id.btnApply)?.text = getString(R.string.filters_label_show_tickets, count)
    }

    companion object {
        fun create(): FiltersFragment = FiltersFragment()
    }
}
