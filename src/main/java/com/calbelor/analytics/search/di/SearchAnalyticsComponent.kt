/*
 * Dagger singleton component that builds the search analytics graph from externally supplied
 * dependencies and exposes it as SearchAnalyticsApi through a static holder.
 */
package com.calbelor.analytics.search.di

import com.calbelor.analytics.search.SearchAnalyticsApi
import dagger.Component
import javax.inject.Singleton

@Component(dependencies = [SearchAnalyticsDependencies::class], modules = [SearchAnalyticsModule::class])
@Singleton
interface SearchAnalyticsComponent : SearchAnalyticsApi {
    @Component.Factory
    interface Factory {
        fun create(dependencies: SearchAnalyticsDependencies): SearchAnalyticsComponent
    }

    companion object {
        lateinit var instance: SearchAnalyticsComponent
            private set

        /**
         * Must run before get(), since reading the lateinit instance earlier throws; calling it
         * again replaces the graph.
         */
        fun init(dependencies: SearchAnalyticsDependencies) {
            instance = DaggerSearchAnalyticsComponent.factory().create(dependencies)
        }

        /**
         * Typed as SearchAnalyticsApi so callers see only the API, not the factory.
         */
        fun get(): SearchAnalyticsApi = instance
    }
}
