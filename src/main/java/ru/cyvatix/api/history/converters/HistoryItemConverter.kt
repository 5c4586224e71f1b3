package ru.cyvatix.api.history.converters

import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.history.HistoryItemDbModel

/** Turns a finished search into its search-history record. */
object HistoryItemConverter {

    @JvmStatic
    fun toDbHistoryObject(params: SearchParams, data: SearchData) = HistoryItemDbModel(
        searchHash = params.hashString,
        route = params.segments.joinToString(",") { "${it.origin}-${it.destination}" },
        dates = params.segments.joinToString(",") { it.date },
        adults = params.passengers.adults,
        children = params.passengers.children,
        infants = params.passengers.infants,
        tripClass = params.tripClass,
        minPrice = data.minPrice,
        searchTime = data.searchCompletionTime ?: System.currentTimeMillis(),
    )
}
