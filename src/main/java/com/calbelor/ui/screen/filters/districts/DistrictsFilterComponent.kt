/*
 * Makes the districts row's presenter from the filters screen's component, which supplies its
 * dependencies.
 */
package com.calbelor.ui.screen.filters.districts

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface DistrictsFilterComponent {

    fun presenter(): DistrictsFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): DistrictsFilterComponent
    }
}
