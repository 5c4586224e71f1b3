package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerDependencies
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerDependencies
import com.calbelor.utils.DistanceFormatter
import cyvatix.common.navigation.AppRouter

/**
 * What the hotels filters screen sits on: the search, its filters and their analytics, and the app's router. Its
 * pickers sit on the same (the search and its filters, strings, device and build info, schedulers).
 */
interface FiltersDependencies : ChainsPickerDependencies, HotelNamePickerDependencies {

    fun appRouter(): AppRouter

    fun distanceFormatter(): DistanceFormatter

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    fun profilePreferences(): ProfilePreferences
}
