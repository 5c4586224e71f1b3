/*
 * Holds a check-in and check-out pair with its night count. Construction replaces invalid input
 * with DateUtils.today() and DateUtils.tomorrow(). The init block checks the dates once, using the
 * caller's timestamp only for a timeout check, and the timestamp is not stored. Equality and
 * hashing cover the two dates and nightsCount.
 */
package com.calbelor.sdk.model.params

import com.ixdelia.utils.kotlin.DateUtils
import org.threeten.bp.LocalDate
import java.util.concurrent.TimeUnit

class CalendarData(
    checkIn: LocalDate,
    checkOut: LocalDate,
    timestamp: Long = System.currentTimeMillis()
) {

    val checkIn: LocalDate
    val checkOut: LocalDate
    val nightsCount: Int

    init {
        val today = DateUtils.today()
        val actualToday = DateUtils.actualToday()
        val daysBetween = DateUtils.daysBetween(checkIn, checkOut)
        // Resets when check-in is before actualToday, or the stay is over 31 or exactly 0 days. It
        // also resets when check-in equals actualToday, actualToday is before today, and more than
        // three hours have passed since timestamp. For example, equal checkIn and checkOut give
        // daysBetween 0, which triggers a reset.
        if (checkIn.isBefore(actualToday)
            || daysBetween > 31
            || isConditionToShowPreviousDayPassed(checkIn, today, actualToday, timestamp)
            || daysBetween == 0
        ) {
            this.checkIn = DateUtils.today()
            this.checkOut = DateUtils.tomorrow()
        } else {
            this.checkIn = checkIn
            this.checkOut = checkOut
        }
        // Counted from the stored dates, so after a reset it is daysBetween(today, tomorrow).
        nightsCount = DateUtils.daysBetween(this.checkIn, this.checkOut)
    }

    constructor() : this(
        checkIn = DateUtils.today(),
        checkOut = DateUtils.tomorrow(),
        timestamp = System.currentTimeMillis()
    )

    fun isConditionToShowPreviousDayPassed(
        checkIn: LocalDate,
        today: LocalDate,
        actualToday: LocalDate,
        timestamp: Long
    ) =
        checkIn == actualToday &&
                actualToday.isBefore(today) &&
                isTimeoutToShowPreviousDatePassed(timestamp)

    fun isTimeoutToShowPreviousDatePassed(timestamp: Long): Boolean =
        (System.currentTimeMillis() - timestamp) > TIMEOUT_FOR_SHOWING_PREVIOUS_DATE_IN_MLS

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalendarData) {
            return false
        }
        if (checkIn != other.checkIn) {
            return false
        }
        if (checkOut != other.checkOut) {
            return false
        }
        return nightsCount == other.nightsCount
    }

    override fun hashCode(): Int {
        var result = checkIn.hashCode()
        result = 31 * result + checkOut.hashCode()
        result = 31 * result + nightsCount
        return result
    }

    companion object {
        @JvmField
        val TIMEOUT_FOR_SHOWING_PREVIOUS_DATE_IN_MLS = TimeUnit.HOURS.toMillis(3)
    }
}
