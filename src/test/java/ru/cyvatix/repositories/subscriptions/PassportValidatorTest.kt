/*
 * Checks which personal documents count as expiring on 01.06.2030, judged by the expiration date
 * and, when the last argument is true, also by the holder's birthday.
 */
package ru.cyvatix.repositories.subscriptions

import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.db.objects.PersonalInfo

class PassportValidatorTest {

    private val today = SimpleDateFormat("dd.MM.yyyy").parse("01.06.2030")!!

    private fun info(birthday: String?, expiration: String?) = PersonalInfo().apply {
        this.birthday = birthday
        expirationDate = expiration
    }

    @Test
    fun `a document expires within 90 days of its date, a Russian passport also at 20 and 45`() {
        // An expiry of 01.10.2030 is 122 days off, 15.07.2030 is 44 days off, and 01.05.2030 has
        // already passed. A missing expiry, or a birthday that can't be parsed, gives false.
        val cases = listOf(
            info("01.01.1990", "01.10.2030") to false,
            info("01.01.1990", "15.07.2030") to true,
            info("01.01.1990", "01.05.2030") to true,
            info("01.07.2010", null) to false,
            info("not a date", "15.07.2030") to false,
        )
        assertEquals(cases.map { it.second }, cases.map { PassportValidator.documentIsExpiring(it.first, today, false) })
        // A birthday of 01.07.2010 reaches 20 in 30 days and 01.08.1985 reaches 45 in 61 days, so
        // both give true. 01.07.1995 reaches 35, which is neither age, so it gives false.
        assertEquals(
            listOf(true, true, false),
            listOf(info("01.07.2010", null), info("01.08.1985", null), info("01.07.1995", null))
                .map { PassportValidator.documentIsExpiring(it, today, true) }
        )
    }
}
