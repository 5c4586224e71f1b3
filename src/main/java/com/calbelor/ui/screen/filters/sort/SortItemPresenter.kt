/*
 * Binds the sort row: the current order's title is shown on the UI thread. Each tap opens a choice
 * of every order's title, with the current order preselected. The picked index maps back through
 * the same types list, which keeps the titles and indices aligned.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.mvp.presenter.BasePresenter
import javax.inject.Inject
import timber.log.Timber

/** The sort row shows the current order; a tap offers the orders to choose from. */
class SortItemPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: SortItemInteractor,
    private val schedulers: RxSchedulers,
) : BasePresenter<SortItemContract.View>() {

    override fun attachView(view: SortItemContract.View) {
        super.attachView(view)
        interactor.observeTitle()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.clicks().subscribeUntilDetach({
            // indexOf picks the preselected row. Both the title list and the index passed to the
            // callback are positions in interactor.types.
            router.openSortChoice(interactor.types.map(interactor::title), interactor.types.indexOf(interactor.currentType)) { index ->
                interactor.setType(interactor.types[index])
            }
        }, Timber::e)
    }
}
