package ru.cyvatix.repositories.searching.params

import ru.cyvatix.core.search.params.SearchParams

/** Holds what the v1 search manager [set] at its last start. */
class SearchParamsRepositoryV1Impl : SearchParamsRepository {

    @Volatile
    private var searchParams: SearchParams? = null

    @Volatile
    override var useMetropolySearchParams: Boolean = false
        private set

    fun set(searchParams: SearchParams, isMetropolis: Boolean) {
        this.searchParams = searchParams
        useMetropolySearchParams = isMetropolis
    }

    override fun get(): SearchParams = checkNotNull(searchParams) { "No search has started" }
}
