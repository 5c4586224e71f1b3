/*
 * Dagger component that makes the agencies row's presenter from what the given FiltersComponent
 * exposes; AgenciesFilterView.create supplies that FiltersComponent.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface AgenciesFilterComponent {

    fun presenter(): AgenciesFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): AgenciesFilterComponent
    }
}
