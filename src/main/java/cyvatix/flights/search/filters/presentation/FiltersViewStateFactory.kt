package cyvatix.flights.search.filters.presentation

import cyvatix.common.filters.base.FilterGroup

/** Builds the rows of a filters screen from a head filter (v1 or v2 search), and the title of an open-jaw segment's screen. */
interface FiltersViewStateFactory {

    fun build(filters: FilterGroup<*, *>): List<FiltersListItem>

    fun buildTitleForSegment(index: Int): String
}
