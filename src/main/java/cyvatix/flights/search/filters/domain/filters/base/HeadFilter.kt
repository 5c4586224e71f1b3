package cyvatix.flights.search.filters.domain.filters.base

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup

/** The root of a search's filters: applied to the search's items, it keeps those passing every enabled filter. */
open class HeadFilter<T>(childFilters: List<Filter<T>>) : FilterGroup<T, Filter<T>>(childFilters) {

    class Result<T>(val items: List<T>)

    open fun apply(items: List<T>): Result<T> = Result(items.filter(::isPassed))
}
