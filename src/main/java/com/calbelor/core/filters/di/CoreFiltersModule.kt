/*
 * Binds the FiltersRepository that the component exposes to FiltersRepositoryImpl.
 */
package com.calbelor.core.filters.di

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.impl.FiltersRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
interface CoreFiltersModule {

    @Binds
    fun filtersRepository(impl: FiltersRepositoryImpl): FiltersRepository
}
