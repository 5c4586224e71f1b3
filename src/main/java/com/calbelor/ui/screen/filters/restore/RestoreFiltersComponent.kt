package com.calbelor.ui.screen.filters.restore

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

/** The filters screen's restore row, over the screen's component. */
@Component(dependencies = [FiltersComponent::class])
interface RestoreFiltersComponent {

    fun presenter(): RestoreFiltersPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): RestoreFiltersComponent
    }
}
