/*
 * Holds the favorites analytics component for the process: init() builds it through the Dagger
 * factory from the bridge's dependencies, and get() hands it out as FavoritesAnalyticsApi, which
 * declares no members.
 */
package com.calbelor.analytics.favorites.di

import com.calbelor.analytics.favorites.FavoritesAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Component(dependencies = [FavoritesAnalyticsDependencies::class])
@Singleton
interface FavoritesAnalyticsComponent : FavoritesAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: FavoritesAnalyticsDependencies): FavoritesAnalyticsComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: FavoritesAnalyticsComponent

        fun init(dependencies: FavoritesAnalyticsDependencies) {
            instance = DaggerFavoritesAnalyticsComponent.factory().create(dependencies)
        }

        fun get(): FavoritesAnalyticsApi = instance
    }
}
