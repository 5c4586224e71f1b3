/*
 * Checks Price arithmetic and comparison. perUnit divides the amount by the units. Minus and times
 * keep the units of the left operand. Equality ignores units but not currency. Mixing currencies
 * in minus or compareTo throws IllegalArgumentException.
 */
package cyvatix.shared.price

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PriceTest {
    private val rub = Currency("rub")
    private val usd = Currency("usd")

    @Test
    fun `per unit, minus and times keep the units`() {
        // 300 split over 3 units gives a perUnit of 100.
        val price = Price(300.0, rub, 3)

        assertEquals(100.0, price.perUnit, 0.0)
        // 300 − 100 = 200, and the result keeps the left side's 3 units even though the right side
        // has 1.
        assertEquals(Price(200.0, rub, 3), price - Price(100.0, rub, 1))
        // 300 × 2 = 600, which over 3 units is 200 per unit.
        assertEquals(200.0, (price * 2).perUnit, 0.0)
        assertEquals(3, (price - Price(100.0, rub, 1)).units)
    }

    @Test
    fun `equality ignores units, currencies must match for minus and compare`() {
        assertEquals(Price(300.0, rub, 3), Price(300.0, rub, 1))
        assertNotEquals(Price(300.0, rub, 3), Price(300.0, usd, 3))
        assertTrue(Price(100.0, rub, 1) < Price(200.0, rub, 1))

        assertThrows { Price(1.0, rub, 1) - Price(1.0, usd, 1) }
        assertThrows { Price(1.0, rub, 1).compareTo(Price(1.0, usd, 1)) }
    }

    /**
     * Passes only on IllegalArgumentException: any other exception propagates, and no exception at
     * all fails with an AssertionError.
     */
    private fun assertThrows(block: () -> Unit) {
        try {
            block()
        } catch (e: IllegalArgumentException) {
            return
        }
        throw AssertionError("IllegalArgumentException expected")
    }
}
