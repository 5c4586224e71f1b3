package cyvatix.explore.direction.offers.data

import org.threeten.bp.DayOfWeek

/** Holds the filter choices of the direction offers screen. */
class DirectionOffersFilterParamsRepository(
    var currentParams: DirectionOffersFilterParams = DirectionOffersFilterParams()
)

data class DirectionOffersFilterParams(
    val selectedDaysOfWeek: Set<DayOfWeek> = emptySet(),
    val isDirect: Boolean = false,
    val isConvenient: Boolean = false
)
