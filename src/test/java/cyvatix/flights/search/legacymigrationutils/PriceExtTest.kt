/*
 * Checks that toPrice splits a legacy total among passengers: 9000 for 3 gives 3000 per unit, in
 * the given currency.
 */
package cyvatix.flights.search.legacymigrationutils

import cyvatix.shared.price.Currency
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceExtTest {

    @Test
    fun `a legacy amount becomes a price for the given passengers`() {
        val price = 9000L.toPrice("usd", 3)
        assertEquals(Currency("usd"), price.currency)
        assertEquals(3000.0, price.perUnit, 0.0)
    }
}
