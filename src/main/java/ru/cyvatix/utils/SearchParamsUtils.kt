package ru.cyvatix.utils

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent

object SearchParamsUtils {

    /** A place type of the places service as a segment's type: 2 for an airport, 1 (city) otherwise. */
    fun convertToSegmentType(placeType: String?): Int = if (placeType == "airport") 2 else 1

    /**
     * The same search with each segment's ends widened to their cities (metropolitan areas): an
     * airport code becomes its city's code. A code the places service doesn't know stays as it is.
     * Asks the places service on the calling thread.
     */
    fun generateSearchParamsWithMetropolyAreaIatas(searchParams: SearchParams): SearchParams {
        val places = AppComponent.get().blockingPlacesRepository()
        val segments = searchParams.segments.map { segment ->
            Segment().apply {
                origin = places.getCityCodeForIataSync(segment.origin).ifEmpty { segment.origin }
                originType = convertToSegmentType("city")
                destination = places.getCityCodeForIataSync(segment.destination).ifEmpty { segment.destination }
                destinationType = convertToSegmentType("city")
                date = segment.date
            }
        }
        return SearchParams.Builder().copyFromExistedSearchParams(searchParams).segments(segments).build()
    }
}
