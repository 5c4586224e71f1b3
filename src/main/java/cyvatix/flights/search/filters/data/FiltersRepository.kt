package cyvatix.flights.search.filters.data

import cyvatix.flights.search.filters.domain.filters.base.HeadFilter
import io.reactivex.Observable

/** The head filter of the current search, the metropolis one or the airports' one as toggled. */
interface FiltersRepository {

    /** Throws until filters are made for a search. */
    fun get(): HeadFilter<*>

    /** The head filter now and after each swap or change of its filters. */
    fun observeHeadFilter(): Observable<HeadFilter<*>>

    /** The same stream under the name the filters screens use. */
    fun observe(): Observable<HeadFilter<*>> = observeHeadFilter()

    val isMetropolis: Boolean

    /** The count of tickets the current head filter was made from. */
    fun getTicketsCount(): Int

    /** True when the search named an airport and no ticket is by it. */
    fun isOneAirportResultsEmpty(): Boolean
}
