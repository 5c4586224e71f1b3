package cyvatix.flights.search.filters.data

/** The filters state of the previous search, which the filters screen offers to apply again. */
interface PreviousFiltersStateRepository {

    /** True while a previous state is kept that fits the current search. */
    fun canBeRestored(): Boolean
}
