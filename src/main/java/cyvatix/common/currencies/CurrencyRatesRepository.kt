package cyvatix.common.currencies

import cyvatix.shared.price.Currency
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Exchange rates as the search results give them: how much of the default (unified) currency one
 * unit of a currency costs. The default currency's own rate is 1.
 */
class CurrencyRatesRepository {

    private val rates = ConcurrentHashMap<String, Double>().apply { put(Currency.UNIFIED.code, 1.0) }

    fun getRateForCurrency(currencyCode: String): Double? = rates[currencyCode.lowercase(Locale.US)]

    /**
     * Adds or replaces the given rates; rates for codes that are not given stay.
     */
    fun updateCurrencyRates(currencyRates: Map<String, Double>) {
        currencyRates.forEach { (code, rate) -> rates[code.lowercase(Locale.US)] = rate }
    }
}
