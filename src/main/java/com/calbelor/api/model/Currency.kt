package com.calbelor.api.model

/**
 * A currency as the hotels API describes it: its [code], the [sign] shown beside prices, its
 * [rate] against the API's base currency, and how large prices are shortened (if they are).
 */
data class Currency(
    val code: String,
    val sign: String,
    val rate: Double,
    val abbreviation: Abbreviation? = null,
) {

    /** Prices of at least [divider] are shown divided by it, with [suffix] and [fractionDigits]. */
    data class Abbreviation(
        val divider: Int,
        val suffix: String,
        val fractionDigits: Int,
    )
}
