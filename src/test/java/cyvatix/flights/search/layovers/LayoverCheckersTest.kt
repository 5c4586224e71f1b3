/*
 * Checks the layover rules. OvernightLayoverChecker decides from a start hour and a length.
 * ConvenientLayoverChecker combines it with the airport-change, short and long checkers to judge a
 * list of layovers as comfortable or uncomfortable.
 */
package cyvatix.flights.search.layovers

import cyvatix.flights.search.layovers.checkers.AirportChangeLayoverChecker
import cyvatix.flights.search.layovers.checkers.ConvenientLayoverChecker
import cyvatix.flights.search.layovers.checkers.LongLayoverChecker
import cyvatix.flights.search.layovers.checkers.OvernightLayoverChecker
import cyvatix.flights.search.layovers.checkers.ShortLayoverChecker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class LayoverCheckersTest {

    private val overnight = OvernightLayoverChecker()
    private val checker = ConvenientLayoverChecker(overnight, AirportChangeLayoverChecker(), ShortLayoverChecker(), LongLayoverChecker())

    @Test
    fun `overnight stops touch 02 to 05 and last at least two hours`() {
        // Starting at 23 for 4 hours runs to 03, inside the 02 to 05 window.
        assertTrue(overnight.isOvernight(23, Duration.ofHours(4)))
        assertTrue(overnight.isOvernight(3, Duration.ofHours(2)))
        // One minute under the two-hour minimum.
        assertFalse("too short", overnight.isOvernight(3, Duration.ofMinutes(119)))
        // Starting at 22 for 3 hours ends at 01, before the window.
        assertFalse("ends before the night", overnight.isOvernight(22, Duration.ofHours(3)))
        // Starting at 12 for 5 hours ends at 17.
        assertFalse(overnight.isOvernight(12, Duration.ofHours(5)))
    }

    @Test
    fun `a stop is comfortable unless overnight, short, long, across airports or one of many`() {
        // 12:00 for 2 hours at one airport trips none of the rules.
        assertTrue(checker.hasComfortableStop(listOf(layover(hour = 12, hours = 2))))
        // 01:00 for 4 hours runs to 05, so it is overnight.
        assertTrue(checker.hasUncomfortableStop(listOf(layover(hour = 1, hours = 4))))
        // 50 minutes counts as short.
        assertTrue(checker.hasUncomfortableStop(listOf(layover(hour = 12, minutes = 50))))
        // Arriving at SVO and leaving from VKO is an airport change.
        assertTrue(checker.hasUncomfortableStop(listOf(layover(hour = 12, hours = 2, departure = "VKO"))))
        // Two layovers in one list are uncomfortable, even though each one alone passes.
        assertTrue(checker.hasUncomfortableStop(listOf(layover(12, 2), layover(16, 2))))
        // Seven hours is long, so it is not comfortable, yet it is not flagged as uncomfortable
        // either.
        assertFalse("a long stop is not comfortable", checker.hasComfortableStop(listOf(layover(hour = 8, hours = 7))))
        assertFalse(checker.hasUncomfortableStop(listOf(layover(hour = 8, hours = 7))))
    }

    /**
     * Each layover arrives at SVO on one fixed day at hour:00 and lasts hours plus minutes; the
     * departure airport differs only when it is given.
     */
    private fun layover(hour: Int, hours: Long = 0, minutes: Long = 0, departure: String = "SVO") =
        Layover("SVO", departure, LocalDateTime.of(2024, 5, 1, hour, 0), Duration.ofHours(hours).plusMinutes(minutes))
}
