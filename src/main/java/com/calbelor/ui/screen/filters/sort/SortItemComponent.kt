/*
 * Dagger component that builds the sort row's presenter from the filters screen's component.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface SortItemComponent {

    fun presenter(): SortItemPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): SortItemComponent
    }
}
