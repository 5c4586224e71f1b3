package com.calbelor.ui.screen.filters.distance.locationpicker

import dagger.BindsInstance
import dagger.Component

/** The map location picker of the distance target: a point on the map to measure distances from. */
@Component(dependencies = [LocationPickerDependencies::class], modules = [LocationPickerModule::class])
interface LocationPickerComponent {

    fun presenter(): LocationPickerPresenter

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindOpenSource(bindOpenSource: LocationPickerOpenSource): Builder

        fun locationPickerDependencies(locationPickerDependencies: LocationPickerDependencies): Builder

        fun build(): LocationPickerComponent
    }
}
