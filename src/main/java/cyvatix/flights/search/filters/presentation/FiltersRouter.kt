package cyvatix.flights.search.filters.presentation

import cyvatix.common.navigation.AppRouter
import cyvatix.flights.search.filters.presentation.segment.details.SegmentFiltersFragment
import javax.inject.Inject

/** Where the filters screens go: an open-jaw leg's filters over them, and back to the results. */
class FiltersRouter @Inject constructor(private val appRouter: AppRouter) {

    fun openSegmentFilters(index: Int) {
        appRouter.openOverlay(SegmentFiltersFragment.create(index))
    }

    fun close() {
        appRouter.back()
    }
}
