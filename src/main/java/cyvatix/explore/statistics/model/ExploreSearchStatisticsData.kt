/*
 * Carries the search inputs that the params factory flattens into statistics fields.
 */
package cyvatix.explore.statistics.model

import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth

/**
 * Only departure type, departure IATA and trip class must be given. Passenger counts and month
 * durations default to zero, round trip defaults to true, and a null filters value leads to "none"
 * for the filter entries.
 */
data class ExploreSearchStatisticsData(
    val departureType: DepartureType,
    val departureIata: String,
    val arrivalType: ArrivalType = ArrivalType.NONE,
    val arrivalIata: String? = null,
    val periodType: PeriodType = PeriodType.NONE,
    val departureDay: LocalDate? = null,
    val flexibleDayRange: Boolean = false,
    val departureMonths: List<YearMonth> = emptyList(),
    val roundTrip: Boolean = true,
    val arrivalDay: LocalDate? = null,
    val monthArrivalMinDays: Int = 0,
    val monthArrivalMaxDays: Int = 0,
    val adults: Int = 0,
    val children: Int = 0,
    val infants: Int = 0,
    val tripClass: TripClass,
    val filters: ExploreSearchStatFilters? = null
)
