package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/**
 * The filters screen: the rows change the filters themselves; the screen shows how many hotels pass
 * them, and Apply closes it, which the analytics count as a full-screen filtering.
 */
class FiltersPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: FiltersInteractor,
    private val analyticsInteractor: FiltersAnalyticsInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<FiltersContract.View>() {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)
        analyticsInteractor.setApplySource(FilterApplySource.GENERAL)
        interactor.observeApplyText()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindApplyText, Timber::e)
        view.applyClicks().subscribeUntilDetach({
            analyticsInteractor.setClosedType(FilterClosedType.APPLY)
            analyticsInteractor.trackGeneralFiltersClosed()
            router.close()
        }, Timber::e)
    }
}
