/*
 * Plain data for one results row. As a data class, its equality compares every field, which the
 * results list's indexOf relies on. TicketView hides the badge when it is null and draws one text
 * line per entry of segments.
 */
package cyvatix.flights.search.results.ticket.model

import cyvatix.common.ui.widget.multicarrierlogo.CarrierLogoMeta
import cyvatix.flights.search.results.ticket.model.badge.BadgeColor
import cyvatix.flights.search.results.ticket.model.badge.BadgeTextColor

/** A ticket as a results row shows it. */
data class TicketViewState(
    val signature: String,
    val badge: BadgeViewState?,
    val segments: List<SegmentViewState>,
    val isExpanded: Boolean,
    val totalPrice: String,
    val passengersCount: Int,
    val carriers: List<CarrierLogoMeta>,
    val availableSeatsCount: Int?,
    val hasProposalErrors: Boolean,
    val displayTotalForMultiplePax: Boolean,
) {
    /**
     * TicketView reads only its text and tint.
     */
    data class BadgeViewState(
        val tint: BadgeColor,
        val text: String,
        val textColor: BadgeTextColor,
        val isSettling: Boolean,
    )
}
