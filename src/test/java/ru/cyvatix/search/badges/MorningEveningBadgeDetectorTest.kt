/*
 * Checks that the morning-evening badge detector, once each ticket of a round trip has been passed
 * to detect, offers through candidate a ticket that leaves in the morning and returns late in the
 * evening. It also checks that the detector offers nothing when another ticket, doubled in price,
 * still costs less than that one.
 */
package ru.cyvatix.search.badges

import cyvatix.flights.search.engine.model.Badge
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
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.search.badges.detectors.MorningEveningBadgeDetector

class MorningEveningBadgeDetectorTest {

    /**
     * A two-day round trip, MOW to LED on 1 May and back on 3 May for one adult in class Y; the
     * detector receives these params when it is built.
     */
    private val roundTrip = SearchParams.Builder()
        .addSegment("MOW", "LED", "2024-05-01")
        .addSegment("LED", "MOW", "2024-05-03")
        .passengers(Passengers(1, 0, 0))
        .tripClass("Y")
        .build()

    @Test
    fun `a short round trip out in the morning and back late in the evening gets the badge unless direct ones cost half`() {
        val morningEvening = ticket(price = 9000, out = "2024-05-01T08:00" to "2024-05-01T09:30", back = "2024-05-03T21:30" to "2024-05-03T23:00")
        val afternoon = ticket(price = 5000, out = "2024-05-01T14:00" to "2024-05-01T15:30", back = "2024-05-03T15:00" to "2024-05-03T16:30")

        val detector = MorningEveningBadgeDetector(roundTrip)
        // The afternoon ticket is cheaper, but 2 x 5000 = 10000 is more than 9000, so the
        // morning-evening ticket stays the candidate.
        listOf(afternoon, morningEvening).forEach(detector::detect)
        val candidate = detector.candidate()!!
        assertEquals(Badge.Client.MorningEveningWay, candidate.badge)
        assertSame(morningEvening, candidate.ticket)

        // Twice the cheapest direct ticket (2 x 4000) is less than the target's 9000.
        val cheaper = ticket(price = 4000, out = "2024-05-01T12:00" to "2024-05-01T13:30", back = "2024-05-03T12:00" to "2024-05-03T13:30")
        // A fresh detector is needed because the first one has already taken in both tickets of
        // the first case.
        val dearDetector = MorningEveningBadgeDetector(roundTrip)
        listOf(morningEvening, cheaper).forEach(dearDetector::detect)
        assertNull(dearDetector.candidate())
    }

    /**
     * Builds a round trip of two one-flight segments, with the main offer's price equal to its
     * unified price and no pure or baggage offer.
     */
    private fun ticket(price: Long, out: Pair<String, String>, back: Pair<String, String>) = Proposal(
        listOf(segment("MOW", "LED", out), segment("LED", "MOW", back)),
        mainOffer = Offer(price, null, price), pureOffer = null, baggageOffer = null,
    )

    /**
     * The segment duration of 90 matches the hour and a half between every departure and arrival
     * time the test uses.
     */
    private fun segment(from: String, to: String, times: Pair<String, String>) =
        ProposalSegment(listOf(Flight(from, to, seconds(times.first), seconds(times.second))), 90)

    /**
     * Times are read as UTC, so the hour written in the string is the hour the detector sees.
     */
    private fun seconds(time: String) = LocalDateTime.parse(time).toEpochSecond(ZoneOffset.UTC)
}
