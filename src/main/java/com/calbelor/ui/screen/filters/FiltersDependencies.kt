package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerDependencies
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerDependencies
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerDependencies
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerDependencies

/**
 * What the hotels filters screen sits on: the search, its filters and their analytics, the profile's units and the
 * app's router. Its pickers sit on the same (the search and its filters, strings, device and build info, schedulers).
 */
interface FiltersDependencies :
    ChainsPickerDependencies, DistanceTargetPickerDependencies, HotelNamePickerDependencies, LocationPickerDependencies {

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor
}
