package com.calbelor.ui.screen.hotel.di

import android.app.Application
import com.calbelor.api.CalbelorApi
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter
import ru.cyvatix.abtests.AbTestRepository

/**
 * What the hotel screen takes from the hotels graph: the search, its filters and prices, the favorites, the settings,
 * the hotels API (for the hotel's reviews) and the router.
 */
interface HotelFeatureDependencies {

    fun application(): Application

    fun appRouter(): AppRouter

    fun buildInfo(): BuildInfo

    fun calbelorApi(): CalbelorApi

    fun currencySignFormatter(): CurrencySignFormatter

    fun developerPreferences(): DeveloperPreferences

    fun favoritesRepository(): FavoritesRepository

    fun featureFlagsRepository(): FeatureFlagsRepository

    fun filtersRepository(): FiltersRepository

    fun flagrAbTestRepository(): AbTestRepository

    fun priceFormatter(): PriceFormatter

    fun profilePreferences(): ProfilePreferences

    fun rxSchedulers(): RxSchedulers

    fun searchProgressBarInteractor(): SearchProgressBarInteractor

    fun searchRepository(): SearchRepository

    fun stringProvider(): StringProvider
}
