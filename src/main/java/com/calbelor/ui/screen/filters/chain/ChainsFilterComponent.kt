/*
 * Dagger component that makes the chains row's presenter from what the given FiltersComponent
 * exposes; ChainsFilterView.create supplies that FiltersComponent.
 */
package com.calbelor.ui.screen.filters.chain

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface ChainsFilterComponent {

    fun presenter(): ChainsFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): ChainsFilterComponent
    }
}
