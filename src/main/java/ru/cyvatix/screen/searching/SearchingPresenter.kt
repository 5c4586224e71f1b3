/*
 * Ties the search dashboard to the searching screen's view while the view is attached. A
 * SearchProgressUpdater feeds progress, and the status stream decides when to open the results or
 * show an error. All subscriptions and the updater's release go into the base presenter's
 * disposables, so they end together.
 */
package ru.cyvatix.screen.searching

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.search.SearchDashboard
import ru.cyvatix.search.SearchStatus

/** The legacy searching screen: the running search's progress, then its results or its error. */
class SearchingPresenter @Inject constructor(
    private val searchDashboard: SearchDashboard
) : BasePresenter<SearchingPresenter.View>() {

    interface View : MvpView {
        fun showProgress(progress: Int)
        fun openResults()
        fun showError(errorCode: Int)
    }

    override fun attachView(view: View) {
        super.attachView(view)
        val progressUpdater = SearchProgressUpdater(searchDashboard)
        disposables.add(progressUpdater.currentProgressStream.subscribe { getView().showProgress(it) })
        // startWith makes the current status arrive first, so a search that has already finished
        // or failed at attach time acts at once. Searching and other states are ignored.
        disposables.add(
            searchDashboard.observeSearchStatus()
                .startWith(searchDashboard.searchStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { status ->
                    when (status) {
                        is SearchStatus.Finished -> getView().openResults()
                        is SearchStatus.Error -> getView().showError(status.errorCode)
                        else -> Unit
                    }
                }
        )
        disposables.add(Disposables.fromAction { progressUpdater.release() })
    }
}
