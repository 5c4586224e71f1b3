package com.calbelor.ui.screen.filters

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

/** The filters screen's view of the current search's filters and sort, the hotels that pass them, and an earlier search's filters. */
class FiltersInteractor @Inject constructor(
    buildInfo: BuildInfo,
    deviceInfo: DeviceInfo,
    val filters: Filters,
    private val filtersRepository: FiltersRepository,
    searchRepository: SearchRepository,
    val sort: Sort,
    private val stringProvider: StringProvider,
) {

    /** The apply button's text, with the number of hotels that pass the filters now. */
    fun observeApplyText(): Observable<String> =
        filtersRepository.filteredAndSortedHotelsStream.map { stringProvider.getString(R.string.hl_show_hotels_format, it.size) }

    /** Whether an earlier search's filters can be set again: the user set some there, and none here yet. Now and on each change. */
    fun observeCanRestore(): Observable<Boolean> =
        filters.observe().startWith(filters).map { filtersRepository.appliedFilters != null && !filters.isEnabled }

    /** Sets the earlier search's filters on this search's. */
    fun restoreFilters() {
        filtersRepository.appliedFilters?.let(filters::restore)
    }
}
