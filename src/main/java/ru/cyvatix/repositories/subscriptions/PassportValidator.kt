/*
 * Decides whether an identity document counts as expiring within 90 days of a given date.
 * documentIsExpiring parses the birthday and the optional expiration date as dd.MM.yyyy and
 * compares them in epoch milliseconds. It checks the expiration date with isExpiring and, for
 * Russian passports only, checks the dates of the 20th and 45th birthdays through
 * russianPassportIsExpiring.
 */
package ru.cyvatix.repositories.subscriptions

import cyvatix.common.date.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.cyvatix.db.objects.PersonalInfo

private const val REQUIRED_EXPIRE_TIME_IN_DAYS = 90
private const val RUSSIAN_PASSPORT_VALIDATION_FIRST_EDGE_AGE = 20
private const val RUSSIAN_PASSPORT_VALIDATION_SECOND_EDGE_AGE = 45

object PassportValidator {

    fun documentIsExpiring(
        personalInfo: PersonalInfo,
        currentDate: Date,
        isRussianPassport: Boolean
    ): Boolean {
        // If the birthday cannot be converted, the whole check returns false, even when an
        // expiration date is present.
        val birthday = DateUtils.convertToDate(personalInfo.birthday, "dd.MM.yyyy")
            ?.time ?: return false
        val expirationDate = personalInfo.expirationDate?.let { expirationDateStr ->
            DateUtils.convertToDate(expirationDateStr, "dd.MM.yyyy")?.time
        }
        val currentTime = currentDate.time
        // 90 days equals 7,776,000,000 ms.
        val requiredDurationBetweenDates = TimeUnit.DAYS.toMillis(REQUIRED_EXPIRE_TIME_IN_DAYS.toLong())

        return (expirationDate != null && isExpiring(expirationDate, currentTime, requiredDurationBetweenDates)) ||
                isRussianPassport && russianPassportIsExpiring(birthday, currentTime, requiredDurationBetweenDates)
    }

    /**
     * Russian passport has to be replaced at the ages of 20 and 45, so its expiry
     * is calculated from the birthday date.
     */
    fun russianPassportIsExpiring(
        birthday: Long,
        currentTime: Long,
        requiredDurationBetweenDates: Long
    ): Boolean {
        val issueDateOverTwentyYears = calculateBirthdayForAge(birthday, RUSSIAN_PASSPORT_VALIDATION_FIRST_EDGE_AGE)
        // Only a future milestone counts, so a passed 20th birthday falls through to the 45th.
        if (issueDateOverTwentyYears > currentTime &&
            isExpiring(issueDateOverTwentyYears, currentTime, requiredDurationBetweenDates)
        ) {
            return true
        }
        val issueDateOverFourtyFiveYears = calculateBirthdayForAge(birthday, RUSSIAN_PASSPORT_VALIDATION_SECOND_EDGE_AGE)
        return issueDateOverFourtyFiveYears > currentTime &&
                isExpiring(issueDateOverFourtyFiveYears, currentTime, requiredDurationBetweenDates)
    }

    /**
     * Adds needAge calendar years in the default time zone; a 29 February birthday lands on 28
     * February when the target year is not a leap year.
     */
    fun calculateBirthdayForAge(birthday: Long, needAge: Int): Long {
        return Calendar.getInstance()
            .apply { this.time = Date(birthday) }
            .apply { this.add(Calendar.YEAR, needAge) }
            .time
            .time
    }

    fun isExpiring(
        date: Long,
        currentTime: Long,
        requiredDurationBetweenDates: Long
    ): Boolean {
        // For example, a date 10 days ahead gives 864,000,000 ms, which is within the limit, so
        // the result is true. Any past date gives a negative difference and is also true.
        return date - currentTime <= requiredDurationBetweenDates
    }
}
