/*
 * Dagger component that builds the star-rating row's presenter from the filters screen's
 * component.
 */
package com.calbelor.ui.screen.filters.stars

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface StarRatingFilterComponent {

    fun presenter(): StarRatingFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): StarRatingFilterComponent
    }
}
