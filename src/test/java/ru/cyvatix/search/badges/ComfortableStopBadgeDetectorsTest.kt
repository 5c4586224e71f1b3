/*
 * Checks ComfortableStopBadgeDetector and ComfortableStopWithBaggageBadgeDetector, which share one
 * ConvenientLayoverChecker built from the four layover checkers. Each test feeds tickets through
 * detect one by one and then reads candidate(). The plain detector picks by main offer and the
 * baggage detector by baggage offer. Neither gives a badge when the cheapest ticket is direct.
 */
package ru.cyvatix.search.badges

import cyvatix.flights.search.engine.model.Badge
import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import cyvatix.flights.search.layovers.checkers.LongLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Offer
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.search.badges.detectors.ComfortableStopBadgeDetector
import ru.cyvatix.search.badges.detectors.ComfortableStopWithBaggageBadgeDetector

class ComfortableStopBadgeDetectorsTest {

    private val checker = ConvenientLayoverChecker(
        OvernightLayoverChecker(), AirportChangeLayoverChecker(), ShortLayoverChecker(), LongLayoverChecker()
    )

    @Test
    fun `the cheapest ticket with a comfortable stop gets the badge when the cheapest ticket stops badly`() {
        // Cheapest overall: a night in Istanbul (arrives 01:00, leaves 06:00).
        val overnight = ticket(price = 9000, baggagePrice = null, "01:00" to "06:00")
        // A two-hour stop at midday, costing 12000, or 13000 with baggage: the cheapest
        // comfortable ticket by main price.
        val comfortable = ticket(price = 12000, baggagePrice = 13000, "12:00" to "14:00")
        // Dearer by main price at 15000, but the cheapest with baggage at 12500.
        val dearerComfortable = ticket(price = 15000, baggagePrice = 12500, "12:00" to "14:30")
        val detector = ComfortableStopBadgeDetector(checker)
        val bagsDetector = ComfortableStopWithBaggageBadgeDetector(checker)
        // Both detectors see every ticket, in the same order.
        listOf(overnight, comfortable, dearerComfortable).forEach { detector.detect(it); bagsDetector.detect(it) }

        val candidate = detector.candidate()!!
        assertEquals(Badge.Client.ComfortableStop, candidate.badge)
        assertSame(comfortable, candidate.ticket)
        // With baggage, the one whose baggage offer is cheapest wins.
        assertSame(dearerComfortable, bagsDetector.candidate()!!.ticket)
        assertEquals(12500L, bagsDetector.candidate()!!.offer!!.unifiedPrice)
    }

    @Test
    fun `no badge when the cheapest ticket is direct`() {
        val detector = ComfortableStopBadgeDetector(checker)
        detector.detect(ticket(price = 12000, baggagePrice = null, "12:00" to "14:00"))
        // A direct ticket for 5000 undercuts the ticket with a stop, so there is no candidate.
        detector.detect(Proposal(listOf(ProposalSegment(listOf(flight("SVO", "AYT", "08:00", "12:00")), 240)), offer(5000), null, null))
        assertNull(detector.candidate())
    }

    /**
     * Two flights, SVO to IST and IST to AYT, landing in IST at stop.first and leaving at
     * stop.second. baggageOffer is null when baggagePrice is null.
     */
    private fun ticket(price: Long, baggagePrice: Long?, stop: Pair<String, String>) = Proposal(
        listOf(ProposalSegment(listOf(flight("SVO", "IST", "08:00", stop.first), flight("IST", "AYT", stop.second, "23:00")), 900)),
        mainOffer = offer(price), pureOffer = null, baggageOffer = baggagePrice?.let(::offer),
    )

    private fun offer(price: Long) = Offer(price, null, price)

    private fun flight(from: String, to: String, departure: String, arrival: String) =
        Flight(from, to, seconds(departure), seconds(arrival))

    /**
     * All times fall on the same day and are read as UTC epoch seconds, so a stop from 12:00 to
     * 14:00 lasts 7200 seconds.
     */
    private fun seconds(time: String) = LocalDateTime.parse("2024-05-01T$time").toEpochSecond(ZoneOffset.UTC)
}
