/*
 * Builds the target picker's presenter from the given dependencies, with the open source bound as
 * an instance so the interactor and router can inject it.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import dagger.BindsInstance
import dagger.Component

/** The distance target picker: what the distance filter and sort measure from. */
@Component(dependencies = [DistanceTargetPickerDependencies::class], modules = [DistanceTargetPickerModule::class])
interface DistanceTargetPickerComponent {

    fun presenter(): DistanceTargetPickerPresenter

    @Component.Builder
    interface Builder {

        fun distanceTargetPickerDependencies(distanceTargetPickerDependencies: DistanceTargetPickerDependencies): Builder

        /**
         * Required before build; the router maps this source to the location picker's source.
         */
        @BindsInstance
        fun bindOpenSource(bindOpenSource: DistanceTargetPickerOpenSource): Builder

        fun build(): DistanceTargetPickerComponent
    }
}
