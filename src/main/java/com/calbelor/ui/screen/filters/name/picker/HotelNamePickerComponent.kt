/*
 * Makes the name picker's presenter from the picker's dependencies plus the filters screen's
 * FiltersModule.
 */
package com.calbelor.ui.screen.filters.name.picker

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(dependencies = [HotelNamePickerDependencies::class], modules = [FiltersComponent.FiltersModule::class])
interface HotelNamePickerComponent {

    fun presenter(): HotelNamePickerPresenter

    @Component.Factory
    interface Factory {
        fun create(hotelNamePickerDependencies: HotelNamePickerDependencies): HotelNamePickerComponent
    }
}
