/*
 * Dagger component that takes a FiltersComponent as its dependency, is built through its factory,
 * and supplies the presenter for the reviews-count filter view.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(
    dependencies = [FiltersComponent::class],
)
interface ReviewsCountFilterComponent {
    fun presenter(): ReviewsCountFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): ReviewsCountFilterComponent
    }
}
