/*
 * Builds the location picker's graph from the application API and two per-use values: the initial
 * data and the emitter that sends a chosen LatLng back to the caller's Single.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.feature.locationpicker.LocationPickerFeatureDependencies
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.ixdelia.maps.model.LatLng
import dagger.BindsInstance
import dagger.Component

import io.reactivex.SingleEmitter

@Component(
    dependencies = [ApplicationApi::class]

)
interface LocationPickerFeatureDependenciesComponent : LocationPickerFeatureDependencies {
    @Component.Builder
    interface Builder {
        fun applicationApi(appProvider: ApplicationApi): Builder

        @BindsInstance
        fun bindInitialData(initialData: LocationPickerInitialData): Builder

        @BindsInstance
        fun bindResultEmitter(resultEmitter: SingleEmitter<LatLng>): Builder

        /**
         * Throws IllegalStateException if any of the three setters was never called.
         */
        fun build(): LocationPickerFeatureDependenciesComponent
    }
}
