package ru.cyvatix.repositories.searching.params

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.common.repository.BlockingPlacesRepository

/** Holds what the v1 search manager [set] at its last start. */
class SearchParamsRepositoryV1Impl : SearchParamsRepository {

    @Volatile
    private var searchParams: SearchParams? = null

    /** Looks up the departure country; the app graph sets it. */
    lateinit var blockingPlacesRepository: BlockingPlacesRepository

    @Volatile
    override var useMetropolySearchParams: Boolean = false
        private set

    fun set(searchParams: SearchParams, isMetropolis: Boolean) {
        this.searchParams = searchParams
        useMetropolySearchParams = isMetropolis
    }

    override fun get(): SearchParams = checkNotNull(searchParams) { "No search has started" }

    /** The country code of the last search's first origin, looked up on the calling thread (not the main one). */
    fun getDepartureCountry(): String =
        blockingPlacesRepository.getPlaceForIataSync(get().segments.first().origin).countryCode.orEmpty()
}
