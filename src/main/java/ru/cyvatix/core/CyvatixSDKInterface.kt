package ru.cyvatix.core

import cyvatix.flights.search.gatesdowngrade.model.DowngradeOptions
import io.reactivex.Observable
import okhttp3.Dns
import okhttp3.Interceptor
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.searching.SearchEvent

/** The v1 flight search: starts a search at a search host and streams its data (see SearchEvent's types). */
interface CyvatixSDKInterface {

    /** The params of the last search started; null before the first. */
    val searchParamsOfLastSearch: SearchParams?

    /**
     * Starts a search for [params] at [host] (a base URL ending in a slash), through [dns] and [interceptors], and
     * streams its events: the granted search id, then each chunk's data so far, then the results ready to display.
     * [offerSelectionRule], when given, picks each ticket's main offer among its gates (see SearchDataParser).
     */
    fun startTicketSearch(
        params: SearchParams,
        dns: Dns,
        interceptors: List<Interceptor>,
        host: String,
        offerSelectionRule: DowngradeOptions?,
    ): Observable<SearchEvent>
}
