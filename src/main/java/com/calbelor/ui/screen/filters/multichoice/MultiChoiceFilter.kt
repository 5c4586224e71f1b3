package com.calbelor.ui.screen.filters.multichoice

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.utils.kotlin.singleClicks
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.filters.base.FilterGroup
import cyvatix.common.filters.base.FilterWithoutParams
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import io.reactivex.Observable
import timber.log.Timber

/** The rows that choose some of a group's filters (districts, agencies): the checked ones' names, and a tap to choose. */
interface MultiChoiceFilterView : MvpView {

    fun bindTo(summary: String)

    fun clicks(): Observable<Unit>
}

/** A group of on/off filters named by [names], in the group's order. */
abstract class MultiChoiceFilterInteractor(
    private val group: FilterGroup<GodHotel, out FilterWithoutParams<GodHotel>>,
    val names: List<String>,
    private val stringProvider: StringProvider,
) {

    val checked: BooleanArray
        get() = group.childFilters.map { it.isEnabled }.toBooleanArray()

    /** The checked names, or "any" when none is checked (all pass). */
    fun observeSummary(): Observable<String> = group.observe().map {
        names.filterIndexed { index, _ -> group.childFilters[index].isEnabled }.joinToString()
            .ifEmpty { stringProvider.getString(R.string.hl_filters_multi_choice_any) }
    }

    /** Which names are checked now and after each change. */
    fun observeChecked(): Observable<BooleanArray> = group.observe().map { checked }

    fun toggle(index: Int) {
        group.childFilters[index].toggle()
    }
}

abstract class MultiChoiceFilterPresenter(
    private val interactor: MultiChoiceFilterInteractor,
    private val schedulers: RxSchedulers,
    private val router: FiltersRouter,
) : BasePresenter<MultiChoiceFilterView>() {

    override fun attachView(view: MultiChoiceFilterView) {
        super.attachView(view)
        interactor.observeSummary()
            .observeOn(schedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::e)
        view.clicks().subscribeUntilDetach({ openChoice() }, Timber::e)
    }

    /** Opens the choice of the names: a dialog, unless the row has a picker screen of its own. */
    protected open fun openChoice() {
        router.openMultiChoice(interactor.names, interactor.checked, interactor::toggle)
    }
}

/** The row of a multi-choice filter, its presenter given by whoever builds it. */
class MultiChoiceFilterRowView(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<MultiChoiceFilterView, MultiChoiceFilterPresenter>(context, attrs), MultiChoiceFilterView {

    lateinit var presenterFactory: () -> MultiChoiceFilterPresenter

    override fun createPresenter(): MultiChoiceFilterPresenter = presenterFactory()

    override fun bindTo(summary: String) {
        findViewById<TextView>(R.id.valueView).text = summary
    }

    override fun clicks(): Observable<Unit> = singleClicks()
}
