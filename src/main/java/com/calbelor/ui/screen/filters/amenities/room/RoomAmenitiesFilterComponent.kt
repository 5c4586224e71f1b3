/*
 * Dagger component that makes the room amenities row's presenter from what the given
 * FiltersComponent exposes; RoomAmenitiesFilterView.create supplies that FiltersComponent.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [FiltersComponent::class])
interface RoomAmenitiesFilterComponent {

    fun presenter(): RoomAmenitiesFilterPresenter

    @Component.Factory
    interface Factory {
        fun create(filtersComponent: FiltersComponent): RoomAmenitiesFilterComponent
    }
}
