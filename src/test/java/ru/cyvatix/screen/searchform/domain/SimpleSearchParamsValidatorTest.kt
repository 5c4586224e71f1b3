/*
 * Checks SimpleSearchParamsValidator rule by rule, each case passing the rules listed before the
 * one it breaks. check() adds the outbound segment and, when a return date is given, a reversed
 * second segment, so a round trip is two segments.
 */
package ru.cyvatix.screen.searchform.domain

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult

/** The simple form's rules, each with the first params that break it. */
class SimpleSearchParamsValidatorTest {

    private val today = LocalDate.now()

    private fun check(origin: String?, destination: String?, departure: LocalDate?, back: LocalDate? = null): ValidationResult {
        val params = SearchParams.Builder().addSegment(origin, destination, departure?.toString())
        // The return leg swaps origin and destination.
        back?.let { params.addSegment(destination, origin, it.toString()) }
        return SimpleSearchParamsValidator().validate(params.build())
    }

    @Test
    fun `places must be set and differ, the departure set and not past, the return not before it`() {
        assertEquals(ValidationResult.NO_ORIGIN, check(null, "LED", today))
        // An empty code counts as missing, just as null does.
        assertEquals(ValidationResult.NO_DESTINATION, check("MOW", "", today))
        assertEquals(ValidationResult.SAME_PLACES, check("MOW", "MOW", today))
        assertEquals(ValidationResult.NO_DEPARTURE_DATE, check("MOW", "LED", null))
        // Yesterday fails while today passes in the checks below, so the check works on whole
        // days.
        assertEquals(ValidationResult.DATE_PASSED, check("MOW", "LED", today.minusDays(1)))
        assertEquals(ValidationResult.WRONG_DATES_ORDER, check("MOW", "LED", today.plusDays(3), today.plusDays(2)))
        // A return on the departure day passes, so only a strictly earlier return breaks the
        // order.
        assertEquals(ValidationResult.OK, check("MOW", "LED", today, today))
        assertEquals(ValidationResult.OK, check("MOW", "LED", today.plusDays(3)))
    }
}
