package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter

/** What the distance target's location picker sits on: the current search and its filters, the profile's units. */
interface LocationPickerDependencies {

    fun appRouter(): AppRouter

    fun distanceFormatter(): DistanceFormatter

    fun filtersRepository(): FiltersRepository

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository
}
