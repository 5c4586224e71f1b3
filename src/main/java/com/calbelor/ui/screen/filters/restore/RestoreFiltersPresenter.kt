package com.calbelor.ui.screen.filters.restore

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber

/**
 * The restore row shows, once the search has finished (its later gates' agencies are in), while the filters that the
 * user set on an earlier search can be set again; its tap sets them, which the filters analytics tell.
 */
class RestoreFiltersPresenter @Inject constructor(
    private val searchRepository: SearchRepository,
    private val filtersAnalyticsData: FiltersAnalyticsData,
    private val interactor: FiltersInteractor,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<RestoreFiltersContract.View>() {

    override fun attachView(view: RestoreFiltersContract.View) {
        super.attachView(view)
        Observable.combineLatest(
            searchRepository.searchStream.map { (it as? Search.Results)?.isFinished == true }.distinctUntilChanged(),
            interactor.observeCanRestore(),
        ) { isFinished, canRestore -> isFinished && canRestore }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindVisibility, Timber::e)
        view.restoreClicks().subscribeUntilDetach({
            interactor.restoreFilters()
            filtersAnalyticsData.previousFiltersRestored.set(true)
        }, Timber::e)
    }
}
