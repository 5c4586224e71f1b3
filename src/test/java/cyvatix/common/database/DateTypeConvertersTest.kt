/*
 * Checks that DateTypeConverters turns a LocalDateTime into an ISO local date-time string and
 * back. It also checks that null maps to null in both directions.
 */
package cyvatix.common.database

import cyvatix.common.database.typeconverter.DateTypeConverters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.threeten.bp.LocalDateTime

class DateTypeConvertersTest {
    private val converters = DateTypeConverters()

    @Test
    fun `date times round-trip through ISO strings and null passes through`() {
        val dateTime = LocalDateTime.of(2020, 1, 31, 10, 15, 30)

        assertEquals("2020-01-31T10:15:30", converters.localDateTimeToString(dateTime))
        assertEquals(dateTime, converters.stringToLocalDateTime("2020-01-31T10:15:30"))
        // Both directions give null for null instead of throwing.
        assertNull(converters.stringToLocalDateTime(null))
        assertNull(converters.localDateTimeToString(null))
    }
}
