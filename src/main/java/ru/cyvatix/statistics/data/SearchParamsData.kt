package ru.cyvatix.statistics.data

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import ru.cyvatix.core.search.params.SearchParams

/** The search params of the search being reported ([data]) and what the statistics read of them. */
class SearchParamsData {

    var data: SearchParams? = null

    val searchParams: SearchParams?
        get() = data

    /** Each leg's origin, destination and date (yyyy-MM-dd), in order. */
    val departures: List<String>?
        get() = data?.segments?.map { it.origin }
    val arrivals: List<String>?
        get() = data?.segments?.map { it.destination }
    val dates: List<String>?
        get() = data?.segments?.map { it.date }
    val segmentsSize: Int?
        get() = data?.segments?.size

    /** SearchParams.type: 1 for a multi-city search. */
    val searchType: Int?
        get() = data?.type
    val withReturn: Boolean?
        get() = data?.isRoundtrip

    val adults: Int?
        get() = data?.passengers?.adults
    val children: Int?
        get() = data?.passengers?.children
    val infants: Int?
        get() = data?.passengers?.infants
    val tripClass: String?
        get() = data?.tripClass

    /** Days from today to the first departure. */
    val searchDepth: Long?
        get() = dates?.firstOrNull()?.let { ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(it)) }
}
