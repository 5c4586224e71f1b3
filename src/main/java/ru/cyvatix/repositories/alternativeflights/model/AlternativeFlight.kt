package ru.cyvatix.repositories.alternativeflights.model

import org.threeten.bp.LocalDate

/**
 * A cheaper way to make the searched trip: on other dates, or (with [alternativeDistance] in km and
 * the rounded [alternativeOriginHitRatio]) between other places.
 */
data class AlternativeFlight(
    val origin: String,
    val destination: String,
    val departDate: LocalDate,
    val returnDate: LocalDate?,
    val price: Long,
    val direct: Boolean,
    val alternativeDistance: Int? = null,
    val alternativeOriginHitRatio: Int? = null,
)
