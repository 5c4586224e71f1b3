/*
 * Fills a card inflated from view_result_ticket with one ticket. setData shows or hides the badge,
 * sets the price, and rebuilds the segment lines as plain TextViews made in code. setPrice changes
 * only the price.
 */
package cyvatix.flights.search.results.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.ticket.model.SegmentViewState
import cyvatix.flights.search.results.ticket.model.TicketViewState
import org.threeten.bp.format.DateTimeFormatter

/** The ticket card of a results row: its badge, its price and one line per segment. */
class TicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val badgeView: TextView
    private val priceView: TextView
    private val segmentsView: LinearLayout

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.view_result_ticket, this)
        badgeView = findViewById(R.id.tvTicketBadge)
        priceView = findViewById(R.id.tvTicketPrice)
        segmentsView = findViewById(R.id.ticketSegments)
    }

    fun setData(ticket: TicketViewState) {
        // With no badge the view is hidden, but it keeps its old text and colour until a badged
        // ticket overwrites them.
        badgeView.isVisible = ticket.badge != null
        ticket.badge?.let { badge ->
            badgeView.text = badge.text
            badgeView.setBackgroundColor(badge.tint.getValue(context))
        }
        setPrice(ticket.totalPrice)
        // Old lines are removed first, so a card reused from a three-leg ticket shows two lines
        // for a two-leg one.
        segmentsView.removeAllViews()
        ticket.segments.forEach { segment ->
            segmentsView.addView(TextView(context).apply { text = segmentText(segment) })
        }
    }

    fun setPrice(price: String) {
        priceView.text = price
    }

    /** "MOW 10:00 – AYT 14:10, 4 h 10 min, stops: IST" (no stops part for a direct segment). */
    private fun segmentText(segment: SegmentViewState): String {
        // For example, 250 minutes gives 4 hours and 10 minutes.
        val hours = segment.durationMinutes / 60
        val minutes = segment.durationMinutes % 60
        val route = resources.getString(
            R.string.result_ticket_segment,
            segment.origin, segment.departure.format(TIME), segment.destination, segment.arrival.format(TIME), hours, minutes,
        )
        if (segment.layovers.isEmpty()) return route
        // Stops list only the places, joined with commas, with no lengths or warnings: two
        // layovers give "IST, SAW".
        return resources.getString(R.string.result_ticket_segment_stops, route, segment.layovers.joinToString { it.text.code })
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
