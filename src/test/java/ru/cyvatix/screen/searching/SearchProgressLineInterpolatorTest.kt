/*
 * Checks SearchProgressLineInterpolator at three inputs, built with the factors 0.5 and 0.8.
 */
package ru.cyvatix.screen.searching

import org.junit.Assert.assertEquals
import org.junit.Test

class SearchProgressLineInterpolatorTest {

    @Test
    fun `the line runs from one minus the factor up to the end`() {
        val interpolator = SearchProgressLineInterpolator(0.5f, 0.8f)
        // Each pair is an input and the expected output, within 0.0001. The three points lie on
        // one line that starts at 0.6, which is 1 − 0.5 × 0.8, and rises to 1.
        listOf(0f to 0.6f, 0.5f to 0.8f, 1f to 1f).forEach { (input, output) ->
            assertEquals(output, interpolator.getInterpolation(input), 0.0001f)
        }
    }
}
