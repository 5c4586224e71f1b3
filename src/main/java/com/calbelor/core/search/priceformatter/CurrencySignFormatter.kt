/*
 * Declares the lookup of the sign to show for a currency code.
 */
package com.calbelor.core.search.priceformatter

interface CurrencySignFormatter {

    fun getSign(currency: String, useSourceSign: Boolean = false): String
}
