/*
 * Pins the rounding rules of DurationFormatter.getRoundedDurationString, which formats a count of
 * minutes as days, hours or minutes using the app's resources under Robolectric. Each case sits on
 * one of the rule's boundaries.
 */
package cyvatix.common.date

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurationFormatterTest {

    private val resources = RuntimeEnvironment.getApplication().resources

    private fun format(minutes: Int) = DurationFormatter.getRoundedDurationString(resources, minutes)

    @Test
    fun `two days or more are shown in whole days`() {
        // 3 × 1440 + 700 = 5020 minutes, about 3.49 days. This shows as 3 days because days are
        // cut down, not rounded.
        assertEquals("3 days", format(3 * 24 * 60 + 700))
    }

    @Test
    fun `days are truncated so that just under two days shows in hours`() {
        // 2879 is one minute short of 2 × 1440, so it stays in hours. At 47.98 hours it rounds to
        // 48.
        assertEquals("48 hours", format(2879))
        assertEquals("2 days", format(2880))
    }

    @Test
    fun `over eight hours rounds to whole hours and at most eight counts half hours`() {
        // 510 minutes is 8.5 hours, above eight, so it rounds to 9. 480 is exactly eight, and 450
        // (7h30) keeps its half hour.
        assertEquals("9 hours", format(510))
        assertEquals("8 hours", format(480))
        assertEquals("7.5 hours", format(450))
    }

    @Test
    fun `a remainder of 16 to 45 minutes shows as a half hour and others round`() {
        // The remainder past the whole hour decides the result. 90 is 1h30 and 105 is 1h45, both
        // in 16–45, so both give .5. 106 is 1h46, which rounds up to 2. 135 is 2h15, which rounds
        // down to 2. 136 is 2h16, which gives 2.5.
        assertEquals("1.5 hours", format(90))
        assertEquals("1.5 hours", format(105))
        assertEquals("2 hours", format(106))
        assertEquals("2 hours", format(135))
        assertEquals("2.5 hours", format(136))
    }

    @Test
    fun `under ninety minutes shows minutes`() {
        // 89 is the last count below 90, so it stays in minutes, while 90 shows as 1.5 hours.
        assertEquals("89 min", format(89))
    }
}
