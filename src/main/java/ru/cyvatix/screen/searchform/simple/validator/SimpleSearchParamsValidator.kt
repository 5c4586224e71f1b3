package ru.cyvatix.screen.searchform.simple.validator

import ru.cyvatix.core.search.params.SearchParams

/** The simple form's rules over its params: the first leg's places and date, then the return date (if any). */
class SimpleSearchParamsValidator {

    fun validate(params: SearchParams): ValidationResult {
        val there = params.segments.first()
        val result = validateLeg(there.origin, there.destination, there.date, null)
        val back = params.segments.getOrNull(1)
        return if (result == ValidationResult.OK && back != null) validateDate(back.date, there.date) else result
    }
}
