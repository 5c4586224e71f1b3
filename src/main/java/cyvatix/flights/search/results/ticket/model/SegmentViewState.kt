package cyvatix.flights.search.results.ticket.model

import cyvatix.shared.places.LocationIata
import org.threeten.bp.ZonedDateTime

/** One leg of a results row: where and when it departs and arrives, and its layovers. */
data class SegmentViewState(
    val origin: String,
    val destination: String,
    val departure: ZonedDateTime,
    val arrival: ZonedDateTime,
    val durationMinutes: Int,
    val layovers: List<LayoverViewItem>,
) {
    data class LayoverViewItem(
        val text: LocationIata,
        val durationMinutes: Int,
        val iataWarningState: LayoverWarningState,
        val durationWarningState: LayoverWarningState,
    )
}
