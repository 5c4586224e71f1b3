package ru.cyvatix.screen.searchform.simple.validator

/** The first rule a search form breaks, or OK. */
enum class ValidationResult {
    OK,
    NO_ORIGIN,
    NO_DESTINATION,
    SAME_PLACES,
    NO_DEPARTURE_DATE,
    DATE_PASSED,
    WRONG_DATES_ORDER
}
