package com.calbelor.utils

import java.util.Currency
import java.util.Locale

object LocaleUtils {

    private const val FALLBACK_CURRENCY = "USD"

    /**
     * The currency code of the device locale's country; USD when the locale has no country or the
     * country has no currency.
     */
    fun defaultCurrency(): String {
        return try {
            Currency.getInstance(Locale.getDefault())?.currencyCode ?: FALLBACK_CURRENCY
        } catch (e: IllegalArgumentException) {
            FALLBACK_CURRENCY
        }
    }
}
