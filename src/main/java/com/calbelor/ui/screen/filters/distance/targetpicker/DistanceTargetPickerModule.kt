package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import dagger.Module
import dagger.Provides

/** The picker opens over a search that has its first hotels, so its filters and sort are made. */
@Module
class DistanceTargetPickerModule {

    @Provides
    fun provideFilters(filtersRepository: FiltersRepository): Filters = checkNotNull(filtersRepository.filters)

    @Provides
    fun provideSort(filtersRepository: FiltersRepository): Sort = checkNotNull(filtersRepository.sort)
}
