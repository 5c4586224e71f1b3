package ru.cyvatix.repositories.searching.params

import ru.cyvatix.core.search.params.SearchParams

/**
 * The params of the current search, and whether they are the metropolis variant (a city's
 * airports searched together).
 */
interface SearchParamsRepository {

    /** Throws until a search has started. */
    fun get(): SearchParams

    val useMetropolySearchParams: Boolean
}
