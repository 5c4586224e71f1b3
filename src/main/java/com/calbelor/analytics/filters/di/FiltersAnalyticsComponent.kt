package com.calbelor.analytics.filters.di

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Component(dependencies = [FiltersAnalyticsDependencies::class], modules = [FiltersAnalyticsModule::class])
@Singleton
interface FiltersAnalyticsComponent : FiltersAnalyticsApi {

    @Component.Factory
    interface Factory {
        fun create(dependencies: FiltersAnalyticsDependencies): FiltersAnalyticsComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: FiltersAnalyticsComponent

        /** The interactor is built here, so it follows the searches and their filtering from the start. */
        fun init(dependencies: FiltersAnalyticsDependencies) {
            instance = DaggerFiltersAnalyticsComponent.factory().create(dependencies)
            instance.filtersAnalyticsInteractor()
        }

        fun get(): FiltersAnalyticsApi = instance
    }
}
