package cyvatix.flights.search.filters.domain

import cyvatix.flights.search.filters.domain.filters.base.HeadFilter

/** The head filter for the last started search; byAirport narrows it to the searched airports' tickets. */
interface CreateHeadFilterUseCase {
    operator fun invoke(byAirport: Boolean = false): HeadFilter<*>
}

/** The count of the last started search's tickets; byAirport counts only the searched airports' ones. */
interface CountTicketsUseCase {
    operator fun invoke(byAirport: Boolean = false): Int
}

/** Whether any ticket of the last started search is by the searched airports. */
fun interface HasFilteredTicketsByAirportIataUseCase {
    operator fun invoke(): Boolean
}

/** Makes the search's filters and saves them in the filters repository. */
fun interface CreateAndSaveFiltersUseCase {
    operator fun invoke()
}

/** Switches between the metropolis and the airports' filters. */
fun interface SwapMetropolisFiltersUseCase {
    operator fun invoke()
}

/** Makes the filters on a search's first result. */
fun interface InitFiltersUseCase {
    operator fun invoke()
}

/** Brings the filters up to a search's later results. */
fun interface UpdateFiltersUseCase {
    operator fun invoke()
}

/** Makes the last started search's filters anew from its results, so that none of the user's choices is left. */
fun interface ResetFiltersUseCase {
    operator fun invoke()
}

/** How much cheaper the whole city's tickets are than the searched airports' ones; 0 when they are not or either has none. */
fun interface CountMinPriceDeltaBetweenOneAirportAndMetropolitanUseCase {
    operator fun invoke(): Int
}
