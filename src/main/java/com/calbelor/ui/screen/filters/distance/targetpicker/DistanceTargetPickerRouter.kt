package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.dependencies.filtersDependencies
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject

/** Where the distance target picker goes: back to the screen it was opened over, or on to the map in its place. */
class DistanceTargetPickerRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val openSource: DistanceTargetPickerOpenSource,
) {

    fun close() {
        appRouter.back()
    }

    fun openLocationPicker() {
        val locationPickerOpenSource = when (openSource) {
            DistanceTargetPickerOpenSource.FILTERS -> LocationPickerOpenSource.FILTERS
        }
        appRouter.openOverlay(LocationPickerFragment.create(filtersDependencies(), locationPickerOpenSource), replaceCurrent = true)
    }
}
