/*
 * Watches the dashboard's current search. Each watch replaces the results child fragment when
 * asked, drives the progress bar from a SearchProgressUpdater, and hides the bar once the status
 * leaves Searching. stopWatching runs before every new watch and in onDestroyView, so old
 * subscriptions and updaters don't outlive the view.
 */
package ru.cyvatix.screen.searching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import cyvatix.flights.search.results.ui.ResultsV2Fragment
import cyvatix.flights.search.results.ui.ResultsV2InitialParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.search.SearchStatus
import ru.cyvatix.ui.fragment.BaseFragment

/**
 * The searching screen of the SDK build: the last started search's progress bar over its results,
 * which fill in while the search runs. A search started from the form while it is shown takes its place here.
 */
class SimpleSearchingFragment : BaseFragment(), OnNewSearchHandler {

    private val searchDashboard = AppComponent.get().searchDashboard()
    private val disposables = CompositeDisposable()
    private var progressUpdater: SearchProgressUpdater? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_simple_searching, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ProgressBar>(R.id.searchingProgress).max = PROGRESS_MAX
        // After a restore, the child fragment manager brings back the results fragment itself, so
        // a new one is created only on first creation.
        watchSearch(showResults = savedInstanceState == null)
    }

    override fun onNewSearch() {
        // watchSearch needs the view and the results container, so a new search that arrives
        // before onViewCreated or after onDestroyView is ignored.
        if (view != null) {
            watchSearch(showResults = true)
        }
    }

    override fun onDestroyView() {
        stopWatching()
        super.onDestroyView()
    }

    private fun watchSearch(showResults: Boolean) {
        stopWatching()
        // With no current search sign, nothing is watched and the bar keeps what it showed; the
        // earlier watch is already stopped.
        val sign = searchDashboard.getCurrentSearchSign() ?: return
        if (showResults) {
            childFragmentManager.beginTransaction()
                .replace(R.id.resultsContainer, ResultsV2Fragment.Factory.create(ResultsV2InitialParams(sign)))
                .commitNow()
        }
        val progressBar = requireView().findViewById<ProgressBar>(R.id.searchingProgress)
        val updater = SearchProgressUpdater(searchDashboard).also { progressUpdater = it }
        disposables.add(updater.currentProgressStream.subscribe { progressBar.progress = it })
        disposables.add(
            searchDashboard.observeSearchStatus()
                .startWith(searchDashboard.searchStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    progressBar.visibility = if (status is SearchStatus.Searching) View.VISIBLE else View.GONE
                }
        )
    }

    private fun stopWatching() {
        // clear, rather than dispose, keeps the CompositeDisposable usable for the next watch.
        disposables.clear()
        progressUpdater?.release()
        progressUpdater = null
    }

    private companion object {
        const val PROGRESS_MAX = 1000
    }
}
