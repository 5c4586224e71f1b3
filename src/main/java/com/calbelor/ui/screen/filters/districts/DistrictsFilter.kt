/*
 * Wires the districts row onto the shared multi-choice filter code: the interactor names each
 * district filter of the group in the group's order, the presenter keeps the default dialog
 * choice, and the view builds its own component from the filters screen's component.
 */
package com.calbelor.ui.screen.filters.districts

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
 * The names are read once, here, and are matched by index against the group's child filters, so
 * they stay aligned only while those children stay the same.
 */
class DistrictsFilterInteractor @Inject constructor(
    filters: Filters,
    searchRepository: SearchRepository,
    interactor: FiltersInteractor,
    stringProvider: StringProvider,
) : MultiChoiceFilterInteractor(filters.districtFilters, filters.districtFilters.childFilters.map { it.district }, stringProvider)

class DistrictsFilterPresenter @Inject constructor(
    interactor: DistrictsFilterInteractor,
    schedulers: RxSchedulers,
    router: FiltersRouter,
) : MultiChoiceFilterPresenter(interactor, schedulers, router)

object DistrictsFilterView {

    fun create(parent: ViewGroup, filtersComponent: FiltersComponent): MultiChoiceFilterRowView =
        (LayoutInflater.from(parent.context).inflate(R.layout.hl_item_filter_districts, parent, false) as MultiChoiceFilterRowView).also { view ->
            val component = DaggerDistrictsFilterComponent.factory().create(filtersComponent)
            // Each presenter the row creates comes from this one component.
            view.presenterFactory = component::presenter
        }
}
