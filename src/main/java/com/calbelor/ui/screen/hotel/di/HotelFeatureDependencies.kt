package com.calbelor.ui.screen.hotel.di

import android.app.Application
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.api.CalbelorApi
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor
import com.calbelor.sdk.SearchRepository
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import ru.cyvatix.abtests.AbTestRepository

/**
 * What the hotel screen takes from the hotels graph: the search, its filters and prices, the favorites, the settings,
 * the hotels API (for the hotel's reviews), the router, and for its analytics the remote config, the search's analytics
 * and the app's tracker.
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

    fun remoteConfigRepository(): HlRemoteConfigRepository

    fun rxSchedulers(): RxSchedulers

    fun searchProgressBarInteractor(): SearchProgressBarInteractor

    fun searchAnalyticsData(): SearchAnalyticsData

    fun searchRepository(): SearchRepository

    fun statisticsTracker(): StatisticsTracker

    fun stringProvider(): StringProvider
}
