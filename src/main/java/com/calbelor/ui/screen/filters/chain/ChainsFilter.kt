/*
 * Builds the hotel chains row on the shared multi-choice row, like the agencies row. Here the
 * interactor names each child filter by its chain. The presenter overrides openChoice to open the
 * chains picker screen through FiltersRouter. create inflates the row and gives it a presenter
 * factory from a component built on the screen's FiltersComponent.
 */
package com.calbelor.ui.screen.filters.chain

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.screen.filters.FiltersInteractor
import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.multichoice.MultiChoiceFilterInteractor
import com.calbelor.ui.screen.filters.multichoice.MultiChoiceFilterPresenter
import com.calbelor.ui.screen.filters.multichoice.MultiChoiceFilterRowView
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject

/**
 * ChainsPickerPresenter injects this same class. Both the row and the picker therefore read
 * filters.chainFilters of the Filters they are given, with names in childFilters order.
 */
class ChainsFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    interactor: FiltersInteractor,
    stringProvider: StringProvider,
) : MultiChoiceFilterInteractor(filters.chainFilters, filters.chainFilters.childFilters.map { it.chain }, stringProvider)

/** The chains row opens the chains picker screen. */
class ChainsFilterPresenter @Inject constructor(
    interactor: ChainsFilterInteractor,
    schedulers: RxSchedulers,
    private val router: FiltersRouter,
) : MultiChoiceFilterPresenter(interactor, schedulers, router) {

    // Does not call super, so this replaces whatever the base class does on openChoice.
    override fun openChoice() {
        router.openChainsPicker()
    }
}

object ChainsFilterView {

    fun create(parent: ViewGroup, filtersComponent: FiltersComponent): MultiChoiceFilterRowView =
        (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_chains, parent, false) as MultiChoiceFilterRowView).also { view ->
            val component = DaggerChainsFilterComponent.factory().create(filtersComponent)
            // The row asks this component for its presenter when it needs one.
            view.presenterFactory = component::presenter
        }
}
