/*
 * Exposes the search component's price formatter, currency-sign formatter and progress-bar source.
 * CoreSearchModule binds each of them to its implementation under SearchScope.
 */
package com.calbelor.core.search

import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.core.search.progress.SearchProgressBarInteractor

interface CoreSearchApi {

    fun priceFormatter(): PriceFormatter

    fun currencySignFormatter(): CurrencySignFormatter

    fun searchProgressBarInteractor(): SearchProgressBarInteractor
}
