/*
 * Formats prices as locale currency strings, optionally with a currency symbol from the repository
 * and with large values shortened by a localized suffix. Both public entry points delegate to the
 * four-argument format. It builds a fresh DecimalFormat per call, swaps in the symbol and sets
 * fraction digits. When shrinking, it then rescales the value and inserts the suffix.
 */
package cyvatix.common.priceutils

import android.annotation.SuppressLint
import cyvatix.common.currencies.CurrenciesRepository
import com.ixdelia.utils.resources.StringProvider
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.absoluteValue

class PriceFormatter(private val currenciesRepository: CurrenciesRepository, private val stringProvider: StringProvider) {
    /**
     * Loaded from resources on each access; index 0 marks values scaled by a thousand and index 1
     * values scaled by a million, so at least two entries are needed.
     */
    private val shrinkSuffixes: Array<String>
        get() = stringProvider.getStringArray(R.array.price_suffixes)

    fun format(
        price: Double,
        shrinkHighValues: Boolean = true,
        showFractionPart: Boolean = false
    ): String = format(price, null, shrinkHighValues, showFractionPart)

    fun formatWithCurrency(
        price: Double,
        currencyCode: String = currenciesRepository.currentCurrencyCode,
        shrinkHighValues: Boolean = true,
        showFractionPart: Boolean = false
    ): String = format(price, currencyCode, shrinkHighValues, showFractionPart)

    fun format(
        d: Double,
        currencyCode: String?,
        shrinkHighValues: Boolean,
        showFractionPart: Boolean
    ): String {
        @SuppressLint("LocalizedStringCurrency")
        val priceFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()) as DecimalFormat
        val decimalFormatSymbols = priceFormat.decimalFormatSymbols
        decimalFormatSymbols.currencySymbol = getCurrencySymbols(currencyCode)
        priceFormat.decimalFormatSymbols = decimalFormatSymbols
        priceFormat.maximumFractionDigits = if (showFractionPart) 2 else 0
        var price = d
        if (shrinkHighValues) {
            val shrinkSuffixes = shrinkSuffixes
            // Example: 2,500,000 prints as 2500 with the first suffix, 1,500,000,000 as 1500 with
            // the second, and anything under a million is left unscaled.
            if (price.absoluteValue >= 1000000000) {
                setShrinkSuffix(priceFormat, shrinkSuffixes[1])
                price /= 1000000
            } else if (price.absoluteValue >= 1000000) {
                setShrinkSuffix(priceFormat, shrinkSuffixes[0])
                price /= 1000
            }
        }
        return priceFormat.format(price)
    }

    private fun getCurrencySymbols(currencyCode: String?): String {
        // A null or unknown code gives an empty symbol, which is how the format overload without a
        // code prints no currency sign.
        return if (currencyCode == null || !currenciesRepository.hasSymbolForCode(currencyCode)) {
            ""
        } else {
            currenciesRepository.getSymbol(currencyCode)!!.uppercase(Locale.getDefault())
        }
    }

    private fun setShrinkSuffix(priceFormat: DecimalFormat, suffix: String) {
        // Prepending keeps the suffix between the number and any locale currency suffix, and
        // fraction digits are dropped once a value is shrunk.
        priceFormat.positiveSuffix = suffix + priceFormat.positiveSuffix
        priceFormat.negativeSuffix = suffix + priceFormat.negativeSuffix
        priceFormat.maximumFractionDigits = 0
    }
}
