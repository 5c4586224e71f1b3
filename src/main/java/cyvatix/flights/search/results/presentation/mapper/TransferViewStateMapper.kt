/*
 * Maps an engine transfer to a layover row. It reads the transfer's tags once and hands the
 * resulting flags to LayoverWarningStateResolver to get the warning states.
 */
package cyvatix.flights.search.results.presentation.mapper

import cyvatix.flights.search.engine.model.Transfer
import cyvatix.flights.search.engine.model.TransferTag
import cyvatix.flights.search.results.ticket.model.LayoverWarningStateResolver
import cyvatix.flights.search.results.ticket.model.SegmentViewState

internal object TransferViewStateMapper {

    fun map(transfer: Transfer): SegmentViewState.LayoverViewItem {
        val containsAirportChangeTag = transfer.tags.contains(TransferTag.AIRPORT_CHANGE)
        val containsOvernightTag = transfer.tags.contains(TransferTag.OVERNIGHT)
        val containsShortTag = transfer.tags.contains(TransferTag.SHORT)

        // An airport change shows the origin's city code, and otherwise the origin airport code is
        // shown. toMinutes truncates, so a transfer of 90 minutes 40 seconds gives 90.
        return SegmentViewState.LayoverViewItem(
            text = if (containsAirportChangeTag) transfer.origin.city.code else transfer.origin.code,
            durationMinutes = transfer.duration.toMinutes().toInt(),
            iataWarningState = LayoverWarningStateResolver.resolveIataWarningState(containsAirportChangeTag),
            durationWarningState = LayoverWarningStateResolver.resolveDurationWarningState(containsOvernightTag, containsShortTag)
        )
    }
}
