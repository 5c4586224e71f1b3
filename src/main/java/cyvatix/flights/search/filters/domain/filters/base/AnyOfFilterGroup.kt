package cyvatix.flights.search.filters.domain.filters.base

import cyvatix.common.filters.base.Filter
import cyvatix.common.filters.base.FilterGroup

/**
 * Checkable filters of one kind (airlines, agencies, airports): while some are checked (enabled),
 * an item passes when it passes any checked one; with none checked every item passes.
 */
open class AnyOfFilterGroup<T, F : Filter<T>>(childFilters: List<F>) : FilterGroup<T, F>(childFilters) {

    override fun passes(item: T): Boolean = enabledFilters().any { it.isPassed(item) }
}
