/*
 * Formats prices through cached DecimalFormat instances. The public format resolves the code in
 * CurrencyRepository. When the app type is not CALBELOR and the source currency is not requested,
 * it converts the price into the profile currency, then delegates to the Currency overload.
 * Unknown codes go to SimplePriceFormatter. The overload decides on abbreviation, fetches or
 * builds the format, and divides by the abbreviation divider when shortening.
 */
package com.calbelor.core.search.priceformatter

import cyvatix.common.util.currency.SimplePriceFormatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

internal class PriceFormatterImpl @Inject constructor(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository,
) : PriceFormatter {

    /**
     * Shared across threads through ConcurrentHashMap; DecimalFormat instances are not
     * thread-safe, hence the synchronized block around their use.
     */
    private val numberFormats = ConcurrentHashMap<Triple<Currency, Int, Boolean>, DecimalFormat>()

    override fun format(
        price: Double,
        currency: String,
        abbreviate: Boolean,
        sourceCurrency: Boolean,
        maxFractionDigits: Int,
        showCurrency: Boolean,
    ): String {
        val currencyModel = currencyRepository.getCurrency(currency)
        return if (currencyModel != null) {
            if (buildInfo.appType != BuildInfo.AppType.CALBELOR && !sourceCurrency) {
                // In apps other than CALBELOR, the price is converted into the profile currency.
                // If that currency is unknown, it is shown unconverted in the source currency.
                profilePreferences.getCurrency().get()
                    .let(currencyRepository::getCurrency)
                    ?.let { appCurrency ->
                        format(
                            currencyRepository.convertPrice(price, currencyModel, appCurrency),
                            appCurrency,
                            abbreviate,
                            maxFractionDigits,
                            showCurrency,
                        )
                    }
                    ?: format(price, currencyModel, abbreviate, maxFractionDigits, showCurrency)
            } else {
                format(price, currencyModel, abbreviate, maxFractionDigits, showCurrency)
            }
        } else {
            // Unknown currency codes skip conversion and abbreviation entirely.
            SimplePriceFormatter.format(price, currency, maxFractionDigits)
        }
    }

    /**
     * Shows the full amount in the given currency with up to two fraction digits, never
     * abbreviated and never converted to the profile currency.
     */
    override fun formatForBookingConfirm(price: Double, currency: String): String {
        return format(
            price = price,
            currency = currency,
            abbreviate = false,
            sourceCurrency = true,
            maxFractionDigits = 2,
        )
    }

    fun format(
        price: Double,
        currency: Currency,
        abbreviate: Boolean,
        maxFractionDigits: Int,
        showCurrency: Boolean = true,
    ): String {
        // shorten is part of the cache key, so the same currency can hold both an abbreviated and
        // a plain format.
        val shorten = abbreviate && canAbbreviate(currency, price)
        // Formats are cached per currency, fraction-digit count and abbreviation, so each builds
        // its DecimalFormat once.
        val format = numberFormats.getOrPut(Triple(currency, maxFractionDigits, shorten)) {
            createNumberFormat(currency, shorten, maxFractionDigits)
        }
        val text = synchronized(format) {
            currency.abbreviation?.takeIf { shorten }
                ?.let { format.format(price / it.divider) }
                ?: format.format(price)
        }
        // Removing the sign by text replacement leaves any abbreviation suffix in place; trim
        // drops only the outer whitespace.
        return if (showCurrency) text else text.replace(currency.sign, "").trim()
    }

    fun createNumberFormat(
        currency: Currency,
        abbreviate: Boolean,
        maxFractionDigits: Int,
    ): DecimalFormat {
        // Starts from the default locale's currency format, so grouping and symbol placement
        // follow that locale, then swaps in the currency's own sign.
        val format = NumberFormat.getCurrencyInstance() as DecimalFormat
        format.decimalFormatSymbols = format.decimalFormatSymbols.apply { currencySymbol = currency.sign }
        val abbreviation = currency.abbreviation
        if (abbreviation != null && abbreviate) {
            // Abbreviated formats take their fraction digits from the abbreviation and ignore
            // maxFractionDigits.
            format.positiveSuffix = abbreviationSuffix(format, abbreviation)
            format.maximumFractionDigits = abbreviation.fractionDigits
        } else {
            format.maximumFractionDigits = maxFractionDigits
        }
        return format
    }

    fun abbreviationSuffix(
        format: DecimalFormat,
        abbreviation: Currency.Abbreviation,
    ): String {
        // Places the abbreviation suffix before any suffix the locale pattern already has, so a
        // trailing currency sign stays last.
        return if (format.positiveSuffix.isEmpty()) {
            abbreviation.suffix
        } else {
            abbreviation.suffix + format.positiveSuffix
        }
    }

    /**
     * True only when the currency has an abbreviation and the price reaches its divider. For
     * example, with a divider of 1000, 999.0 stays in full, while 1500.0 is divided to 1.5 before
     * formatting.
     */
    fun canAbbreviate(currency: Currency, price: Double): Boolean {
        return currency.abbreviation
            ?.takeIf { price >= it.divider }
            ?.let { true }
            ?: false
    }
}
