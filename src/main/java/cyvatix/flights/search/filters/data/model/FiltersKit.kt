package cyvatix.flights.search.filters.data.model

import cyvatix.flights.search.filters.domain.filters.base.HeadFilter

/**
 * The filters made for a search: the chosen ones (by the searched airports when there are such
 * tickets) and the metropolis ones (all of the cities' airports), with the tickets each counts.
 * isDefault: the search named an airport but no ticket is by it, so the metropolis filters stand.
 */
class FiltersKit(
    val filters: HeadFilter<*>,
    val metropolisFilters: HeadFilter<*>,
    val ticketsCount: Int,
    val metropolisTicketsCount: Int,
    val isDefault: Boolean,
)
