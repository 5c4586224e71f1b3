/*
 * Picks a round-trip ticket that leaves between 07:00 and 11:00 on the first segment's date and
 * lands between 21:00 and 01:00 next day on the last segment's date, with no segment over four
 * hours. Both windows are computed once at construction. Then detect records the first matching
 * ticket and the cheapest direct one, and candidate compares their prices.
 */
package ru.cyvatix.search.badges.detectors

import cyvatix.common.date.DateUtils
import cyvatix.flights.search.engine.model.Badge
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.ranges.LongRange
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.cheaperThan
import ru.cyvatix.search.badges.BadgeDetector

internal class MorningEveningBadgeDetector(private val searchParams: SearchParams) : BadgeDetector {

    private var cheapestDirect: Proposal? = null
    private var target: Proposal? = null

    private val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTM"))

    /**
     * Only searches with type 0 and exactly two segments qualify. For other searches detect still
     * tracks the cheapest direct ticket but never sets a target.
     */
    private val isThereAndBack = searchParams.type == 0 &&
        searchParams.segments.size == 2

    private val departureInterval = countDepartureInterval()
    private val arrivalInterval = countArrivalInterval()

    private val targetIsFound: Boolean
        get() = target != null

    override fun detect(ticket: Proposal) {
        if (ticket.cheaperThan(cheapestDirect) && ticket.isDirect) {
            cheapestDirect = ticket
        }
        // The target is the first qualifying ticket in the order detect sees them, not the
        // cheapest, and later tickets are ignored once one is found.
        if (!isThereAndBack || targetIsFound) return

        if (
            !ticket.segments.flightsIsLong() &&
            ticket.departureIsSuits() &&
            ticket.arrivalIsSuits()
        ) {
            target = ticket
        }
    }

    override fun candidate(): BadgeDetector.BadgeCandidate? {
        val targetPrice = target?.purePrice ?: 0
        // With no direct ticket the bound is Long.MAX_VALUE, so any target wins. Example: a
        // cheapest direct at 100 gives a bound of 200, so a target at 150 gets the badge and one
        // at 200 does not.
        val cheapestDirectPrice = cheapestDirect?.purePrice?.times(2) ?: Long.MAX_VALUE

        return if (targetPrice < cheapestDirectPrice) {
            target?.let {
                BadgeDetector.BadgeCandidate(
                    badge = Badge.Client.MorningEveningWay,
                    ticket = it
                )
            }
        } else {
            null
        }
    }

    // Any segment longer than four hours (durations are in minutes)
    private fun List<ProposalSegment>.flightsIsLong(): Boolean {
        return any { it.duration > TimeUnit.HOURS.toMinutes(4) }
    }

    private fun Proposal.departureIsSuits(): Boolean {
        val departureTimestamp = segments.firstOrNull()
            ?.flights
            ?.firstOrNull()
            ?.localDepartureTimestamp
            ?: return false

        // Ticket timestamps are in seconds and the interval is in milliseconds, hence the
        // conversion.
        return TimeUnit.SECONDS.toMillis(departureTimestamp) in departureInterval
    }

    private fun Proposal.arrivalIsSuits(): Boolean {
        val arrivalTimestamp = segments.lastOrNull()
            ?.flights
            ?.lastOrNull()
            ?.localArrivalTimestamp
            ?: return false

        return TimeUnit.SECONDS.toMillis(arrivalTimestamp) in arrivalInterval
    }

    private fun countDepartureInterval(): LongRange {
        val firstSegmentDepartureDate = searchParams.segments.first().date

        val startOfDayTime = DateUtils.getTimeInMillis(firstSegmentDepartureDate, "yyyy-MM-dd")
        val startTimestamp = getTimeByHourInDay(startOfDayTime, 7)
        val endTimestamp = getTimeByHourInDay(startOfDayTime, 11)

        return startTimestamp..endTimestamp
    }

    private fun countArrivalInterval(): LongRange {
        val firstSegmentDepartureDate = searchParams.segments.last().date

        val startOfDayTime = DateUtils.getTimeInMillis(firstSegmentDepartureDate, "yyyy-MM-dd")
        val startTimestamp = getTimeByHourInDay(startOfDayTime, 21)
        // Adds one day and sets 01:00, so the window runs past midnight into the following day.
        val endTimestamp = getTimeByHourInDay(startOfDayTime, 1, 1)

        return startTimestamp..endTimestamp
    }

    /**
     * One shared Calendar is reused and mutated on each call. Only the hour is set, so minutes and
     * seconds stay as they were in startTimestamp.
     */
    private fun getTimeByHourInDay(startTimestamp: Long, hourOfDay: Int, dayOfYear: Int = 0): Long {
        return calendar.apply {
            time = Date(startTimestamp)
            add(Calendar.DAY_OF_YEAR, dayOfYear)
            set(Calendar.HOUR_OF_DAY, hourOfDay)
        }.timeInMillis
    }
}
