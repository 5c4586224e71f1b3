/*
 * Builds the filters Dagger component from the host's dependencies and holds it statically. init
 * must run before get, and each init replaces the held component.
 */
package com.calbelor.core.filters.di

import com.calbelor.core.filters.CoreFiltersApi
import dagger.Component
import javax.inject.Singleton

/** The filters of the hotel search. */
@Component(dependencies = [CoreFiltersDependencies::class], modules = [CoreFiltersModule::class])
@Singleton
interface CoreFiltersComponent : CoreFiltersApi {

    @Component.Factory
    interface Factory {

        fun create(coreFiltersDependencies: CoreFiltersDependencies): CoreFiltersComponent
    }

    companion object {

        /** Unset until init() runs; get() before that throws. */
        private lateinit var instance: CoreFiltersComponent

        fun init(dependencies: CoreFiltersDependencies) {
            instance = DaggerCoreFiltersComponent.factory().create(dependencies)
        }

        fun get(): CoreFiltersApi = instance
    }
}
