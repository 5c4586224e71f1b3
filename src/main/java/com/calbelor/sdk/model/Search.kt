package com.calbelor.sdk.model

import com.calbelor.api.model.City
import com.calbelor.api.model.Poi

/**
 * The state of the current hotels search: started ([Initial]), with the hotels found so far
 * ([Results]), or failed ([Error]).
 */
sealed class Search {

    abstract val initialData: InitialData

    /** What the search was started with. */
    data class InitialData(
        val searchParams: SearchParams,
    )

    data class Initial(
        override val initialData: InitialData,
    ) : Search()

    /**
     * The hotels of the destination with the offers found so far; [progress] runs from 0 to 1
     * (every gate answered).
     */
    data class Results(
        override val initialData: InitialData,
        val searchInfo: SearchInfo,
        val params: Params,
        val hotels: List<GodHotel>,
        val progress: Float,
        /** The points of interest of the hotels' cities, e.g. their airports. */
        val poisInCities: Map<City, List<Poi>> = emptyMap(),
    ) : Search() {

        val isFinished: Boolean
            get() = progress >= 1f
    }

    data class Error(
        override val initialData: InitialData,
        val error: Throwable,
    ) : Search()

    /**
     * The server's search: its id, when it started (ms) and how long its offers stay valid (ms),
     * in general and per gate id.
     */
    data class SearchInfo(
        val searchId: String,
        val searchTimestamp: Long,
        val resultsTtl: Long,
        val resultsTtlByGate: Map<Int, Long>,
    )
}
