package ru.cyvatix.screen.searchform.simple.validator

import cyvatix.common.date.DateUtils
import java.util.Calendar

/**
 * The rules of one leg of a form, in the order they are told: both places chosen and different, a date that has
 * not passed and is not before [previousDate] (the leg before it, or the departure for a return leg).
 */
internal fun validateLeg(origin: String?, destination: String?, date: String?, previousDate: String?): ValidationResult =
    when {
        origin.isNullOrEmpty() -> ValidationResult.NO_ORIGIN
        destination.isNullOrEmpty() -> ValidationResult.NO_DESTINATION
        origin == destination -> ValidationResult.SAME_PLACES
        else -> validateDate(date, previousDate)
    }

internal fun validateDate(date: String?, previousDate: String?): ValidationResult {
    val day = DateUtils.convertToDate(date, DATE_FORMAT) ?: return ValidationResult.NO_DEPARTURE_DATE
    return when {
        DateUtils.datePassed(Calendar.getInstance().apply { time = day }) -> ValidationResult.DATE_PASSED
        previousDate != null && DateUtils.getDaysBetween(previousDate, date!!) < 0 -> ValidationResult.WRONG_DATES_ORDER
        else -> ValidationResult.OK
    }
}

private const val DATE_FORMAT = "yyyy-MM-dd"
