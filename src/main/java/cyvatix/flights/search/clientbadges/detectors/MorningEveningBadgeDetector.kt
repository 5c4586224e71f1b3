/*
 * Finds the cheapest round-trip ticket that suits the MorningEveningWay badge and returns it
 * whole. The ticket must have no segment longer than four hours, must depart on the first search
 * date between 7:00 and 11:00, and must land back between 21:00 on the last search date and 1:00
 * the next day. The windows are fixed from searchParams when the detector is built, and detect
 * filters tickets against them and a price cap.
 */
package cyvatix.flights.search.clientbadges.detectors

import cyvatix.flights.search.clientbadges.BadgeCandidate
import cyvatix.flights.search.clientbadges.BadgeDetector
import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.engine.model.Ticket
import cyvatix.flights.search.engine.model.TicketSegment
import cyvatix.flights.search.shared.searchparams.SearchParams
import cyvatix.flights.search.shared.searchparams.SearchType
import cyvatix.shared.price.Price
import kotlin.ranges.ClosedRange
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

/**
 * Применяется только для поиска туда и обратно. Цена рейса не должна превышать удвоенную цену самого дешевого прямого рейса.
 *
 * Условие подбора рейса: быстрее 4 часов, вылет туда между 7 утра и 11 утра, прилет назад в диапазоне 9 вечера - час ночи.
 */
internal class MorningEveningBadgeDetector(
    private val searchParams: SearchParams,
) : BadgeDetector {

    private val isRoundTrip = searchParams.searchType == SearchType.ROUND_TRIP
    /**
     * Computed at construction, so searchParams needs at least one segment even for one-way
     * searches, where detect then returns null.
     */
    private val departureInterval: DateTimeRange = countDepartureInterval()
    private val arrivalInterval: DateTimeRange = countArrivalInterval()

    override fun detect(tickets: List<Ticket>): BadgeCandidate? {
        if (isRoundTrip.not()) return null

        // Without a direct ticket, buildMaxPrice keeps the first ticket's price but sets its value to
        // Double.MAX_VALUE, so there is no cap. An empty list throws there.
        val cheapestDirectTicket = tickets.filter { it.isDirect }.minByOrNull { it.proposals.main.unifiedPrice }

        //максимальная цена - удвоенная цена самого дешевого прямого рейса
        val maxPrice = if (cheapestDirectTicket != null) cheapestDirectTicket.proposals.main.unifiedPrice * 2
        else tickets.buildMaxPrice()

        // The price check is inclusive, so a ticket costing exactly twice the cheapest direct fare
        // still qualifies.
        val cheapestComfortFlightTicket = tickets
            .filter { flightsIsLong(it.segments).not() }
            .filter { isDepartureSuits(it) && isArrivalSuits(it) }
            .filter { it.proposals.main.unifiedPrice <= maxPrice }
            .minByOrNull { it.proposals.main.unifiedPrice }

        return cheapestComfortFlightTicket?.let {
            BadgeCandidate.FullTicket(Badge.Client.MorningEveningWay, it)
        }
    }

    companion object {
        private val MAX_FLIGHT_DURATION: Duration = Duration.ofHours(4) // 4 hours
    }

    //по каждому сегменту
    private fun flightsIsLong(segments: List<TicketSegment>) = segments.any {
        (it.duration ?: Duration.ZERO) > MAX_FLIGHT_DURATION
    }

    /**
     * Uses the first flight of the first segment; an empty segments or flights list throws
     * NoSuchElementException.
     */
    private fun isDepartureSuits(ticket: Ticket): Boolean {
        val departureDateTime = ticket.segments.first().flights.first().departureDateTime.toLocalDateTime()

        // ClosedRange.contains is inclusive at both ends, so a departure at exactly 7:00 or 11:00
        // matches.
        return departureDateTime in departureInterval
    }

    private fun isArrivalSuits(ticket: Ticket): Boolean {
        val arrivalDateTime = ticket.segments.last().flights.last().arrivalDateTime.toLocalDateTime()

        return arrivalDateTime in arrivalInterval
    }

    private fun countDepartureInterval(): DateTimeRange {
        val segment = searchParams.segments.first()
        val departureDate = segment.date
        val minDate = LocalDateTime.of(departureDate, buildLocalTimeByHour(7))
        val maxDate = LocalDateTime.of(departureDate, buildLocalTimeByHour(11))

        return DateTimeRange(minDate, maxDate)
    }

    private fun countArrivalInterval(): DateTimeRange {
        val segment = searchParams.segments.last()
        val arriveDate = segment.date
        val minDate = LocalDateTime.of(arriveDate, buildLocalTimeByHour(21))
        // The window crosses midnight. For a return on day D it runs from D 21:00 to D+1 01:00, so
        // a landing at 00:30 the next day still matches.
        val maxDate = LocalDateTime.of(arriveDate.plusDays(1), buildLocalTimeByHour(1))

        return DateTimeRange(minDate, maxDate)
    }

    private fun buildLocalTimeByHour(hour: Int) = LocalTime.of(hour, 0)

    private fun List<Ticket>.buildMaxPrice(): Price {
        return this.first().proposals.main.unifiedPrice.maxValue()
    }

    /**
     * Data-class copy keeps the other fields of the first ticket's price and replaces only the
     * value.
     */
    private fun Price.maxValue(): Price = copy(value = Double.MAX_VALUE)

    /**
     * Ordering uses LocalDateTime's natural order, so no time zone is involved in the comparison.
     */
    class DateTimeRange(
        override val start: LocalDateTime,
        override val endInclusive: LocalDateTime
    ) : ClosedRange<LocalDateTime>
}
