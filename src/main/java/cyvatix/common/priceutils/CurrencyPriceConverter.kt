/*
 * Converts prices held in the default currency into another currency by dividing by that
 * currency's rate, defaulting to the repository's current currency.
 */
package cyvatix.common.priceutils

import cyvatix.common.currencies.CurrenciesRepository
import cyvatix.common.currencies.CurrencyRatesRepository

class CurrencyPriceConverter(
	private val currenciesRepository: CurrenciesRepository,
	private val currencyRatesRepository: CurrencyRatesRepository
) {
	fun convertFromDefault(priceInDefaultCurrency: Double, resultCurrencyCode: String = currenciesRepository.currentCurrencyCode): Double {
		val rate = getCurrencyRate(resultCurrencyCode)
		// Dividing means a rate of 2 turns 100 into 50.
		return priceInDefaultCurrency / rate
	}

	fun convertFromDefault(priceInDefaultCurrency: Long): Double = convertFromDefault(priceInDefaultCurrency.toDouble())

	fun getCurrencyRate(currencyCode: String): Double {
		// A missing rate throws IllegalArgumentException, so both conversions fail instead of
		// returning a value.
		return requireNotNull(currencyRatesRepository.getRateForCurrency(currencyCode)) { "Cannot resolve currency rate for '$currencyCode'" }
	}
}
