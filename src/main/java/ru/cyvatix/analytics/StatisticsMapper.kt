package ru.cyvatix.analytics

import cyvatix.common.statistics.api.StatisticsParam
import ru.cyvatix.core.search.params.SearchParams

/** Turns the app's models into the common statistics params (the ones every tracker knows). */
class StatisticsMapper {

    /**
     * The route (first leg's origin and destination), its dates (the last leg's date is the end of
     * a round trip), the travellers and the trip class.
     */
    fun mapSearchParams(params: SearchParams): Map<StatisticsParam, Any?> {
        val segments = params.segments
        val passengers = params.passengers
        return mapOf(
            StatisticsParam.Origin to segments.firstOrNull()?.origin,
            StatisticsParam.Destination to segments.firstOrNull()?.destination,
            StatisticsParam.TravelStart to segments.firstOrNull()?.date,
            StatisticsParam.TravelEnd to if (params.isRoundtrip) segments.last().date else null,
            StatisticsParam.Adults to passengers?.adults,
            StatisticsParam.Children to passengers?.children,
            StatisticsParam.Infants to passengers?.infants,
            StatisticsParam.Passengers to passengers?.passengersCount,
            StatisticsParam.TravelClass to params.tripClass,
        )
    }
}
