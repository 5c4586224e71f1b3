package ru.cyvatix.repositories.searching.params

import cyvatix.flights.search.engine.configuration.SearchApiImpl
import cyvatix.flights.search.engine.repository.LastStartedSearchSignRepository
import cyvatix.flights.search.engine.repository.SearchRepository
import cyvatix.flights.search.legacymigrationutils.toV1
import ru.cyvatix.core.search.params.SearchParams

/**
 * The params of the v2 engine's last started search, in the v1 form that the filters read (the v1
 * repository is set by the v1 search manager only).
 */
class SearchParamsRepositoryV2Impl(
    private val searchRepository: SearchRepository,
    private val lastStartedSearchSignRepository: LastStartedSearchSignRepository,
) : SearchParamsRepository {

    override fun get(): SearchParams {
        val sign = lastStartedSearchSignRepository.get()
        val startParams = checkNotNull(searchRepository.getStartParams(sign)) { "No search $sign" }
        return startParams.toV1(SearchApiImpl.searchConfig)
    }

    /** True when no leg starts or ends at one airport of a city. */
    override val useMetropolySearchParams: Boolean
        get() = get().segments.all { it.originTypeString != "airport" && it.destinationTypeString != "airport" }
}
