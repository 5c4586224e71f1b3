/*
 * Rebuilds the whole text on each setData: a route line from string resources, then each layover's
 * place and length. Each of the two parts is wrapped in its own red span when its own warning
 * state asks for it, so a reused view keeps nothing from its last leg.
 */
package cyvatix.flights.search.results.ticket

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans
import cyvatix.flights.search.results.R
import cyvatix.flights.search.results.ticket.model.LayoverWarningState
import cyvatix.flights.search.results.ticket.model.SegmentViewState
import org.threeten.bp.format.DateTimeFormatter

/**
 * One leg of a ticket card: "MOW 10:00 – AYT 14:10, 4 h 10 min", then its stops, each with its
 * place and length ("IST 2 h 05 min"); a stop's place or length that warns (an airport change, an
 * overnight or short stop) is shown in red.
 */
class ResultTicketSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setData(segment: SegmentViewState) {
        // Minutes split into whole hours and the rest: 250 gives 4 and 10.
        val route = resources.getString(
            R.string.result_ticket_segment,
            segment.origin, segment.departure.format(TIME), segment.destination, segment.arrival.format(TIME),
            segment.durationMinutes / 60, segment.durationMinutes % 60,
        )
        text = SpannableStringBuilder(route).apply {
            // The first layover opens a second line after the layovers label, and each later one
            // follows a comma. A direct leg gets no second line.
            segment.layovers.forEachIndexed { index, layover ->
                append(if (index == 0) "\n${resources.getString(R.string.result_ticket_segment_layovers)} " else ", ")
                inWarning(layover.iataWarningState) { append(layover.text.code) }
                append(" ")
                inWarning(layover.durationWarningState) {
                    append(resources.getString(R.string.result_ticket_segment_layover_duration, layover.durationMinutes / 60, layover.durationMinutes % 60))
                }
            }
        }
    }

    /**
     * Both branches append the same text through block, so a warning changes only the colour.
     */
    private fun SpannableStringBuilder.inWarning(state: LayoverWarningState, block: SpannableStringBuilder.() -> Unit) {
        if (state == LayoverWarningState.WARNING) {
            // The red is read from the view's context on each call.
            inSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.badge_red)), builderAction = block)
        } else {
            block()
        }
    }

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
