package ru.cyvatix.statistics.converter

import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/** A dd.MM.yyyy birth date as the passenger's age group (the search's adult, child or infant); null when none is given. */
object PassengerBirthdateConverter {

    fun convert(birthdate: String?): String? {
        val date = try {
            LocalDate.parse(birthdate ?: return null, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        } catch (e: DateTimeParseException) {
            return null
        }
        val years = Period.between(date, LocalDate.now()).years
        return when {
            years >= 12 -> "Adult"
            years >= 2 -> "Child"
            else -> "Infant"
        }
    }
}
