/*
 * Builds its whole presenter by hand from AppComponent in onViewCreated and drives the screen from
 * two main-thread streams. Filtered results for the search sign go through the mapper, together
 * with the search params, into a ResultsViewState for show, which fills the toolbar and the list.
 * Search status goes to showStatus, which toggles the placeholders. A third subscription keeps the
 * filtered, sorted list computed and lives as long as the results chain. show and showStatus call
 * hasTickets to read the unfiltered result and tell an empty search from one the filters emptied,
 * and both do nothing once the view is gone.
 */
package cyvatix.flights.search.results.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import cyvatix.flights.search.engine.SearchError
import cyvatix.flights.search.engine.SearchStatus
import cyvatix.flights.search.engine.model.SearchSign
import cyvatix.flights.search.engine.usecase.params.GetSearchParamsUseCase
import cyvatix.flights.search.engine.usecase.status.ObserveSearchStatusUseCase
import cyvatix.flights.search.filters.presentation.FiltersFragment
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.databinding.FragmentResultsBinding
import cyvatix.flights.search.results.presentation.ResultsViewState
import cyvatix.flights.search.results.presentation.mapper.BadgeViewStateProvider
import cyvatix.flights.search.results.presentation.mapper.ResultsViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.TicketViewStateMapper
import cyvatix.flights.search.results.presentation.mapper.ToolbarViewStateMapper
import cyvatix.flights.search.results.ui.item.TicketItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import cyvatix.flights.search.results.ticket.model.TicketViewState
import cyvatix.search.shared.modelids.TicketSign
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.searching.OnNewSearchHandler
import timber.log.Timber
import ru.cyvatix.screen.ticket.adapter.from
import ru.cyvatix.screen.ticket.di.TicketDependencies
import ru.cyvatix.screen.ticket.params.TicketInitialParams
import ru.cyvatix.screen.ticket.params.TicketOpenSource
import ru.cyvatix.screen.ticket.presentation.TicketFragment

/**
 * The v2 engine's results of one search (fragment_results): the route and dates over its tickets, which update with each
 * chunk of results. A finished search without tickets shows the no-results placeholder, one that couldn't reach the search
 * host the no-internet view (whose retry searches again), and filters that leave none of its tickets the row that resets them.
 */
class ResultsV2Fragment : Fragment() {

    /**
     * Lives with the fragment, not with its view, and is attached to each new RecyclerView.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()
    /**
     * clear, unlike dispose, leaves it usable for the next view's subscriptions.
     */
    private val disposables = CompositeDisposable()
    private var binding: FragmentResultsBinding? = null
    /**
     * The rows last given to the adapter; openTicket takes a tapped ticket's position from them.
     */
    private var shownTickets: List<TicketViewState> = emptyList()

    /**
     * Rebuilt on each read from the arguments that Factory.create writes; missing arguments throw.
     */
    private val sign get() = SearchSign(requireNotNull(requireArguments().getString(ARG_SEARCH_SIGN)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentResultsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding)
        binding.recyclerView.adapter = adapter
        val app = AppComponent.get()
        val strings = ResourcesStringProvider(resources)
        val mapper = ResultsViewStateMapper(
            ToolbarViewStateMapper(strings),
            TicketViewStateMapper(BadgeViewStateProvider(strings), app.appPreferences()),
        )
        // The cast holds as long as show puts only TicketItem rows in the adapter.
        adapter.setOnItemClickListener { item, _ -> openTicket((item as TicketItem).ticket, sign) }
        val searchParams = GetSearchParamsUseCase(app.searchRepository())(sign)
        view.findViewById<View>(R.id.filterButton).setOnClickListener { app.appRouter().openOverlay(FiltersFragment.create()) }
        binding.searchParamsView.btnShowSearchForm.setOnClickListener { app.appRouter().back() }
        // The words are set once; showStatus only changes whether the view is visible.
        binding.noResultsView.show(getString(R.string.results_no_tickets_title), getString(R.string.results_no_tickets_text))
        binding.noInternetView.onRetry = ::searchAgain
        // clearFilters may be absent from a layout; then no listener is set and show never reveals
        // it.
        binding.clearFilters?.root?.setOnClickListener { app.resetFiltersUseCase()() }
        // The search's tickets as its filters let them through, sorted: made on each result and each change of the filters.
        val filterAndSort = app.filterAndSortSearchResultUseCase()(sign).subscribe({}, Timber::e)
        // Disposing this chain also disposes filterAndSort. concatMapSingle maps results one at a
        // time in arrival order, so an older result never lands after a newer one.
        disposables.add(
            app.filteredSearchResultRepository().observe(sign)
                .doOnDispose(filterAndSort::dispose)
                .concatMapSingle { result -> mapper.map(result, searchParams, result.tickets.size) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::show, Timber::e)
        )
        disposables.add(
            ObserveSearchStatusUseCase(app.searchRepository())(sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showStatus, Timber::e)
        )
    }

    /**
     * Subscriptions end before the binding is dropped; show and showStatus still check that it
     * exists.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    private fun show(state: ResultsViewState) {
        val binding = binding ?: return
        binding.searchParamsView.resultsTitle.text = state.toolbar.title
        binding.searchParamsView.resultsSubtitle.text = state.toolbar.subtitle
        shownTickets = state.tickets
        adapter.update(state.tickets.map(::TicketItem))
        // For example, 12 tickets found and 0 shown gives true. 0 found gives false, the case the
        // no-results view covers.
        binding.clearFilters?.root?.isVisible = state.tickets.isEmpty() && hasTickets()
    }

    private fun showStatus(status: SearchStatus) {
        val binding = binding ?: return
        // Only a connection error shows the retry view; any other error or status hides it.
        binding.noInternetView.isVisible = status is SearchStatus.Error && status.error is SearchError.ConnectionError
        // While the search runs, an empty list shows neither placeholder.
        binding.noResultsView.isVisible = status is SearchStatus.Finished && !hasTickets()
    }

    /** Whether the search found any ticket, whatever the filters. */
    private fun hasTickets(): Boolean = AppComponent.get().searchResultRepository().get(sign)?.tickets.orEmpty().isNotEmpty()

    /** Starts the search again with its params; the searching screen that holds this list shows the new search. */
    private fun searchAgain() {
        // The parent hears of the new search only if it is an OnNewSearchHandler.
        val app = AppComponent.get()
        app.searchDashboard().startSearch(app.searchParamsRepository().get(), SearchSource.SearchForm)
        (parentFragment as? OnNewSearchHandler)?.onNewSearch()
    }

    /** A tapped ticket opens the ticket screen, which reports the ticket's place in the list. */
    private fun openTicket(ticket: TicketViewState, sign: SearchSign) {
        // indexOf compares by data class equality; a ticket not in shownTickets gives -1.
        val params = TicketInitialParams(TicketSign(ticket.signature), sign, TicketOpenSource.ListSource(shownTickets.indexOf(ticket)))
        AppComponent.get().appRouter().openScreen(TicketFragment.create(params, TicketDependencies.from(params)))
    }

    object Factory {
        /**
         * Only the sign's origin string is stored; the sign getter wraps it again.
         */
        fun create(params: ResultsV2InitialParams): ResultsV2Fragment =
            ResultsV2Fragment().apply { arguments = bundleOf(ARG_SEARCH_SIGN to params.searchSign.origin) }
    }

    private companion object {
        const val ARG_SEARCH_SIGN = "search_sign"
    }
}
