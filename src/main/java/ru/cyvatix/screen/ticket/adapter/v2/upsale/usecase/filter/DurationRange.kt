/*
 * A closed range of durations where plus moves only start, so each shift shrinks length and can
 * leave the range empty.
 */
package ru.cyvatix.screen.ticket.adapter.v2.upsale.usecase.filter

import kotlin.ranges.ClosedRange
import org.threeten.bp.Duration

data class DurationRange(
    override val start: Duration,
    override val endInclusive: Duration
) : ClosedRange<Duration> {
    val length: Duration = endInclusive - start

    operator fun plus(delta: Duration) = copy(start = start + delta)
}
