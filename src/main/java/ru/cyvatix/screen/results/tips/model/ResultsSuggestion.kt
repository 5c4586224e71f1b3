package ru.cyvatix.screen.results.tips.model

import org.threeten.bp.LocalDate

/** A tip shown among the results: another way to make the searched trip, or hotels there. */
sealed class ResultsSuggestion {

    /** The same route is cheaper on [date]; [priceDiff] is per passenger. */
    data class CheaperDatesSuggestion(val priceDiff: Long, val date: LocalDate) : ResultsSuggestion()

    /** [flight] leaves from or goes to another city than the searched [initialOrigin]/[initialDestination]. */
    data class CheaperRouteSuggestion(
        val initialOrigin: String,
        val initialDestination: String,
        val flight: AlternativeRouteFlight,
        val priceDiff: Long,
    ) : ResultsSuggestion()

    /** Dates with direct flights on the searched route. */
    data class DirectDatesSuggestion(
        val departDates: List<LocalDate>,
        val returnDates: List<LocalDate>,
    ) : ResultsSuggestion()

    /** Hotels in the destination city. */
    data class HotelsSeacrhSuggestion(
        val cityName: String,
        val latitude: Double,
        val longitude: Double,
    ) : ResultsSuggestion()
}

/** A flight of another route; [popularityPercent] is how alike its travellers are, [distanceDiff] the extra km. */
data class AlternativeRouteFlight(
    val originIata: String,
    val destinationIata: String,
    val isDirect: Boolean,
    val popularityPercent: Int,
    val distanceDiff: Int,
)
