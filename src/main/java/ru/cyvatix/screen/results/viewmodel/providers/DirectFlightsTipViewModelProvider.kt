/*
 * Decides whether to show the direct-flights tip. It returns a view model carrying the count only
 * when there is more than one direct flight, the first badge is Direct and the tip is not hidden.
 * In every other case it returns null.
 */
package ru.cyvatix.screen.results.viewmodel.providers

import cyvatix.flights.search.engine.model.Badge
import ru.cyvatix.screen.results.viewmodel.DirectFlightsTipViewModel

object DirectFlightsTipViewModelProvider {

    fun getViewModel(
        badges: List<Badge.Client>,
        directFlightsCount: Int,
        isDirectTipHidden: Boolean
    ): DirectFlightsTipViewModel? {
        val hasMultipleDirectFlights = directFlightsCount > 1
        val isFirstBadgeDirect = badges.firstOrNull() is Badge.Client.Direct
        val shouldShowDirectTip = hasMultipleDirectFlights && isFirstBadgeDirect && !isDirectTipHidden
        return if (shouldShowDirectTip) DirectFlightsTipViewModel(directFlightsCount) else null
    }
}
