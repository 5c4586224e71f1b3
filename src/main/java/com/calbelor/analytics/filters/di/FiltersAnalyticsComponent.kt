package com.calbelor.analytics.filters.di

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Component(dependencies = [FiltersAnalyticsDependencies::class])
@Singleton
interface FiltersAnalyticsComponent : FiltersAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: FiltersAnalyticsDependencies): FiltersAnalyticsComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: FiltersAnalyticsComponent

        fun init(dependencies: FiltersAnalyticsDependencies) {
            instance = DaggerFiltersAnalyticsComponent.factory().create(dependencies)
        }

        fun get(): FiltersAnalyticsApi = instance
    }
}
