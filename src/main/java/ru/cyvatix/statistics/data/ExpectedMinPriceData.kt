package ru.cyvatix.statistics.data

/**
 * The price a search is expected to find (in the default currency), as the screen that started it
 * showed it; [signature] names the ticket it was seen for, when known.
 */
data class ExpectedMinPriceData(
    val value: Long,
    val signature: String? = null,
)
