/*
 * Declares turning a price and currency code into display text, with options for abbreviation,
 * currency choice, fraction digits and sign.
 */
package com.calbelor.core.search.priceformatter

interface PriceFormatter {

    fun format(
        price: Double,
        currency: String,
        abbreviate: Boolean = true,
        sourceCurrency: Boolean = false,
        maxFractionDigits: Int = 0,
        /** False leaves out the currency's sign. */
        showCurrency: Boolean = true,
    ): String

    fun formatForBookingConfirm(price: Double, currency: String): String
}
