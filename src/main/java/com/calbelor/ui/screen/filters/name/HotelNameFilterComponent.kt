/*
 * Makes the hotel name row's presenter, taking its dependencies from the filters screen's
 * component.
 */
package com.calbelor.ui.screen.filters.name

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface HotelNameFilterComponent {

    fun presenter(): HotelNameFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersDependencies: FiltersComponent): HotelNameFilterComponent
    }
}
