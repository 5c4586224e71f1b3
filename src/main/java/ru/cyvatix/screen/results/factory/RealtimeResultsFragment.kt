/*
 * Shows the search dashboard's running search as a progress bar and a list of tickets.
 * onViewCreated puts three subscriptions into one CompositeDisposable: progress values, the search
 * status, which shows the bar only while Searching, and the search data, sorted by price and given
 * to the adapter. onDestroyView clears the subscriptions and releases the progress updater.
 */
package ru.cyvatix.screen.results.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.searching.SearchProgressUpdater
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.ui.fragment.BaseFragment

/** The v1 search's tickets, cheapest first, filling in while the search runs under its progress bar. */
internal class RealtimeResultsFragment : BaseFragment() {

    /**
     * It is cleared rather than disposed in onDestroyView, so it can take new subscriptions when
     * the view is recreated.
     */
    private val disposables = CompositeDisposable()
    private val adapter = ProposalsAdapter()
    /**
     * Kept so that onDestroyView can release it; it is null before the first view is created.
     */
    private var progressUpdater: SearchProgressUpdater? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_realtime_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = AppComponent.get()
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        val progressBar = view.findViewById<ProgressBar>(R.id.searchingProgress)
        // The updater's progress values are shown against a maximum of 1000.
        progressBar.max = PROGRESS_MAX
        val updater = SearchProgressUpdater(app.searchDashboard()).also { progressUpdater = it }
        disposables.add(updater.currentProgressStream.subscribe { progressBar.progress = it })
        // startWith emits the current status first, so the bar's visibility is right at once
        // rather than only after the next change.
        disposables.add(
            app.searchDashboard().observeSearchStatus()
                .startWith(app.searchDashboard().searchStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { progressBar.visibility = if (it is SearchStatus.Searching) View.VISIBLE else View.GONE }
        )
        disposables.add(
            app.searchDataRepository().observeSearchData()
                .map { data -> data.proposals.sortedBy { it.price } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::submit)
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        progressUpdater?.release()
        super.onDestroyView()
    }

    private class ProposalsAdapter : RecyclerView.Adapter<ProposalsAdapter.Holder>() {

        private var proposals: List<Proposal> = emptyList()

        fun submit(proposals: List<Proposal>) {
            this.proposals = proposals
            // Every row is rebound on each submit, with no diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_realtime_result, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val proposal = proposals[position]
            holder.text.text = holder.text.context.getString(
                R.string.realtime_result_ticket,
                proposal.segmentsAirports.joinToString(", ") { it.joinToString("–") },
                proposal.price,
            )
        }

        override fun getItemCount(): Int = proposals.size

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
    }

    private companion object {
        const val PROGRESS_MAX = 1000
    }
}
