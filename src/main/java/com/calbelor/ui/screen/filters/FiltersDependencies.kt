package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerDependencies
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerDependencies
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/**
 * What the hotels filters screen sits on: the search, its filters and their analytics, and the app's router. Its
 * pickers sit on the same.
 */
interface FiltersDependencies : ChainsPickerDependencies, HotelNamePickerDependencies {

    fun appRouter(): AppRouter

    override fun buildInfo(): BuildInfo

    override fun deviceInfo(): DeviceInfo

    fun distanceFormatter(): DistanceFormatter

    fun filtersAnalyticsData(): FiltersAnalyticsData

    fun filtersAnalyticsInteractor(): FiltersAnalyticsInteractor

    override fun filtersRepository(): FiltersRepository

    fun profilePreferences(): ProfilePreferences

    override fun rxSchedulers(): RxSchedulers

    override fun searchRepository(): SearchRepository

    override fun stringProvider(): StringProvider
}
