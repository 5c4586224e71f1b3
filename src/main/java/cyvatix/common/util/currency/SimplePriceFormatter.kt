package cyvatix.common.util.currency

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

/**
 * Formats a price in the default locale with a currency given only by its code: the JDK's symbol
 * for a known ISO code, the code itself otherwise.
 */
object SimplePriceFormatter {

    fun format(price: Double, currency: String, maxFractionDigits: Int): String {
        val format = NumberFormat.getCurrencyInstance() as DecimalFormat
        format.decimalFormatSymbols = format.decimalFormatSymbols.apply {
            currencySymbol = knownCurrency(currency)?.symbol ?: currency
        }
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = maxFractionDigits
        return format.format(price)
    }

    private fun knownCurrency(code: String): Currency? =
        try {
            Currency.getInstance(code)
        } catch (e: IllegalArgumentException) {
            null
        }
}
