package ru.cyvatix.api.history.converters

import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel

/** Turns a finished search into its search-history record. */
object HistoryItemConverter {

    @JvmStatic
    fun toDbHistoryObject(params: SearchParams, data: SearchData) =
        toDbHistoryObject(params, data.minPrice, data.searchCompletionTime ?: System.currentTimeMillis())

    /** The record of a search by its cheapest price (unified) and when it finished (ms). */
    @JvmStatic
    fun toDbHistoryObject(params: SearchParams, minPrice: Long, searchTime: Long) = HistoryItemDbModel(
        searchHash = params.hashString,
        route = params.segments.joinToString(",") { "${it.origin}-${it.destination}" },
        dates = params.segments.joinToString(",") { it.date },
        adults = params.passengers.adults,
        children = params.passengers.children,
        infants = params.passengers.infants,
        tripClass = params.tripClass,
        minPrice = minPrice,
        searchTime = searchTime,
    )

    /** The search of a history record, to run again; its currency is the one of the search that runs it. */
    @JvmStatic
    fun toSearchParams(item: HistoryItemDbModel): SearchParams {
        val builder = SearchParams.Builder()
        item.route.split(",").zip(item.dates.split(",")) { route, date ->
            val (origin, destination) = route.split("-")
            builder.addSegment(origin, destination, date)
        }
        return builder
            .passengers(Passengers(item.adults, item.children, item.infants))
            .tripClass(item.tripClass)
            .source(SearchSource.History.searchParamsSource)
            .build()
    }
}
