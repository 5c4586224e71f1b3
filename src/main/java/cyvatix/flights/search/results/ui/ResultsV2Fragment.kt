package cyvatix.flights.search.results.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.filters.presentation.FiltersFragment
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.presentation.ResultsViewState
import cyvatix.flights.search.results.presentation.mapper.BadgeViewStateProvider
import cyvatix.flights.search.results.presentation.mapper.ResultsViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.TicketViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.ToolbarViewStateMapper
import cyvatix.flights.search.results.ui.item.TicketItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import cyvatix.flights.search.results.ticket.model.TicketViewState
import cyvatix.search.shared.modelids.TicketSign
import ru.cyvatix.di.AppComponent
import timber.log.Timber
import ru.cyvatix.screen.ticket.adapter.from
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.params.TicketOpenSource
import ru.cyvatix.screen.ticket.presentation.TicketFragment

/** The v2 engine's results of one search: the route and dates over its tickets, which update with each chunk of results. */
class ResultsV2Fragment : Fragment() {

    private val adapter = GroupAdapter<GroupieViewHolder>()
    private var resultsDisposable: Disposable? = null
    private var shownTickets: List<TicketViewState> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_results_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val app = AppComponent.get()
        val strings = ResourcesStringProvider(resources)
        val mapper = ResultsViewStateMapper(
            ToolbarViewStateMapper(strings),
            TicketViewStateMapper(BadgeViewStateProvider(strings), app.appPreferences()),
        )
        val sign = SearchSign(requireNotNull(requireArguments().getString(ARG_SEARCH_SIGN)))
        adapter.setOnItemClickListener { item, _ -> openTicket((item as TicketItem).ticket, sign) }
        val searchParams = GetSearchParamsUseCase(app.searchRepository())(sign)
        view.findViewById<View>(R.id.filterButton).setOnClickListener { app.appRouter().openOverlay(FiltersFragment.create()) }
        // The search's tickets as its filters let them through, sorted: made on each result and each change of the filters.
        val filterAndSort = app.filterAndSortSearchResultUseCase()(sign).subscribe({}, Timber::e)
        resultsDisposable = app.filteredSearchResultRepository().observe(sign)
            .doOnDispose(filterAndSort::dispose)
            .concatMapSingle { result -> mapper.map(result, searchParams, result.tickets.size) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show)
    }

    override fun onDestroyView() {
        resultsDisposable?.dispose()
        super.onDestroyView()
    }

    private fun show(state: ResultsViewState) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.resultsTitle).text = state.toolbar.title
        view.findViewById<TextView>(R.id.resultsSubtitle).text = state.toolbar.subtitle
        shownTickets = state.tickets
        adapter.update(state.tickets.map(::TicketItem))
    }

    /** A tapped ticket opens the ticket screen, which reports the ticket's place in the list. */
    private fun openTicket(ticket: TicketViewState, sign: SearchSign) {
        val params = TicketInitialParams(TicketSign(ticket.signature), sign, TicketOpenSource.ListSource(shownTickets.indexOf(ticket)))
        AppComponent.get().appRouter().openScreen(TicketFragment.create(params, TicketDependencies.from(params)))
    }

    object Factory {
        fun create(params: ResultsV2InitialParams): ResultsV2Fragment =
            ResultsV2Fragment().apply { arguments = bundleOf(ARG_SEARCH_SIGN to params.searchSign.origin) }
    }

    private companion object {
        const val ARG_SEARCH_SIGN = "search_sign"
    }
}
