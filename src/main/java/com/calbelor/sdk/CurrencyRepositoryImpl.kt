package com.calbelor.sdk

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Currency

/**
 * The currencies of [api], fetched on the first look-up (which blocks, so the search engine makes
 * it on its io thread) and kept; a failed fetch is tried again on the next look-up.
 */
internal class CurrencyRepositoryImpl(private val api: CalbelorApi) : CurrencyRepository {

    @Volatile
    private var currencies: Map<String, Currency>? = null

    override fun getCurrency(code: String): Currency? = loaded()[code.lowercase()]

    override fun convertPrice(price: Double, from: Currency, to: Currency): Double =
        price / from.rate * to.rate

    private fun loaded(): Map<String, Currency> =
        currencies ?: synchronized(this) {
            currencies ?: api.currencies().blockingGet()
                .associateBy { it.code.lowercase() }
                .also { currencies = it }
        }
}
