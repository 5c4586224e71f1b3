package com.calbelor.feature.locationpicker

/** The map location picker's graph (its implementation is DaggerLocationPickerFeatureComponent). */
interface LocationPickerFeatureComponent {

    fun presenter(): LocationPickerPresenter

    interface Factory {
        fun create(dependencies: LocationPickerFeatureDependencies): LocationPickerFeatureComponent
    }
}
