/*
 * Returns a sightseeing tip view model only when the metrics repository holds a sightseeing ticket
 * count above one, the first badge is a sightseeing layover and the tip is not hidden.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.screen.results.viewmodel.SightseeingTicketsTipViewModel

class SightseeingTicketsTipViewModelProvider(
    private val searchMetricsRepository: SearchMetricsRepository
) {
    fun getViewModel(
        badges: List<Badge.Client>,
        isSightseeingTipHidden: Boolean
    ): SightseeingTicketsTipViewModel? {
        // A null count from the repository yields null at once, without the badges being checked.
        return searchMetricsRepository.sightseeingTicketsCount?.let { sightseeingTicketsCount ->
            val hasMultipleSightseeingFlights = sightseeingTicketsCount > 1
            val isFirstBadgeSightseeing = badges.firstOrNull() is Badge.Client.SightseeingLayover
            val shouldShowSightseeingTip = hasMultipleSightseeingFlights &&
                isFirstBadgeSightseeing && !isSightseeingTipHidden

            val sightseeingTipViewModel = SightseeingTicketsTipViewModel(
                sightseeingTicketsCount = sightseeingTicketsCount
            )
            if (shouldShowSightseeingTip) {
                sightseeingTipViewModel
            } else {
                null
            }
        }
    }
}
