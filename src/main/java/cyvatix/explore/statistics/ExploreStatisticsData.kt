/*
 * Holds mutable explore statistics state with defaults of anytime dates, one-way direction and no
 * departure weekdays.
 */
package cyvatix.explore.statistics

import cyvatix.explore.common.domain.model.DatesType
import cyvatix.explore.common.domain.model.Direction

internal class ExploreStatisticsData {

    var datesType: DatesType = DatesType.ANYTIME

    var direction: Direction = Direction.ONE_WAY

    var departureWeekDays: List<String> = emptyList()
}
