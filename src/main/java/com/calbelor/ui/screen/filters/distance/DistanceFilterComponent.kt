/*
 * Dagger component that makes the distance row's presenter from what the given FiltersComponent
 * exposes; DistanceFilterView.create supplies that FiltersComponent.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface DistanceFilterComponent {

    fun presenter(): DistanceFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): DistanceFilterComponent
    }
}
