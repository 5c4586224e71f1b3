package com.calbelor.sdk

import com.calbelor.api.model.Currency

/**
 * The currencies known to the hotels API.
 */
interface CurrencyRepository {

    /** The currency with this code, or null when the API does not know it. */
    fun getCurrency(code: String): Currency?

    /** [price] in [from] expressed in [to], through both currencies' rates. */
    fun convertPrice(price: Double, from: Currency, to: Currency): Double
}
