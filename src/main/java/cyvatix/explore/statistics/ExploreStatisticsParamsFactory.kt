/*
 * Builds the parameter map for explore statistics events. Search fields are flattened into named
 * entries, any extra parameters are laid over them, and every key is wrapped as a custom
 * parameter.
 */
package cyvatix.explore.statistics

import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.explore.statistics.model.ExploreSearchStatisticsData
import org.threeten.bp.format.DateTimeFormatter

object ExploreStatisticsParamsFactory {

    private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * A null searchData yields only the additional parameters. Later puts replace earlier ones, so
     * additional parameters override search fields with the same key. Any null value becomes
     * "none", so an unset departure day is sent as "none".
     */
    fun create(
        searchData: ExploreSearchStatisticsData?,
        additionalParams: Map<String, Any?> = emptyMap()
    ): Map<StatisticsParam, Any> = buildMap {
        searchData?.let {
            putAll(buildSearchParams(it))
        }
        putAll(additionalParams)
    }.entries.associate { StatisticsParam.CustomParam(it.key) to (it.value ?: "none") }

    /**
     * Keeps nullable values as null so that create can turn them into "none".
     */
    fun buildSearchParams(data: ExploreSearchStatisticsData): Map<String, Any?> = mapOf(
        "Departure Type" to data.departureType.value,
        "Departure IATA" to data.departureIata,

        "Arrival Type" to data.arrivalType.value,
        "Arrival IATA" to data.arrivalIata,

        "Period Type" to data.periodType.value,

        "Departure Day" to data.departureDay?.format(DATE_FORMATTER),
        "Flexible Day Range" to if (data.flexibleDayRange) "1" else "0",

        "Departure Months" to data.departureMonths
            .takeIf { it.isNotEmpty() }
            ?.joinToString(
                prefix = "[",
                postfix = "]",
                transform = { it.atDay(1).format(DATE_FORMATTER) }
            ),

        "Round Trip" to data.roundTrip,

        "Arrival Day" to data.arrivalDay?.format(DATE_FORMATTER),
        "Month Duration Days Min" to data.monthArrivalMinDays,
        "Month Duration Days Max" to data.monthArrivalMaxDays,

        "Adults" to data.adults,
        "Children" to data.children,
        "Infants" to data.infants,

        "Trip Class" to data.tripClass.value,

        "Changes-no_changes" to data.filters?.isDirect(),
        "Changes-convenient_changes" to data.filters?.isConvenient(),
        "Default Filter" to data.filters?.isDefault()
    )
}
