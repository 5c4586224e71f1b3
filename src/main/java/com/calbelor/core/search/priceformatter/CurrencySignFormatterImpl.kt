/*
 * Picks the currency whose sign is shown. Outside the CALBELOR app type it uses the profile's
 * currency unless the caller asks for the source sign; otherwise it uses the given code's
 * currency. Both are looked up in CurrencyRepository.
 */
package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject

internal class CurrencySignFormatterImpl @Inject constructor(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository,
) : CurrencySignFormatter {

    override fun getSign(currency: String, useSourceSign: Boolean): String {
        val currencyModel =
            if (buildInfo.appType != BuildInfo.AppType.CALBELOR && !useSourceSign) {
                getAppCurrencySign()
            } else {
                getSourceCurrencySign(currency)
            }

        // Unknown currencies and signs longer than one character both fall back to "$", so a
        // two-letter sign yields "$".
        return currencyModel
            ?.sign
            ?.takeIf { it.length == 1 }
            ?: "$"
    }

    fun getSourceCurrencySign(currency: String): Currency? {
        return currencyRepository.getCurrency(currency)
    }

    fun getAppCurrencySign(): Currency? {
        return currencyRepository.getCurrency(profilePreferences.getCurrency().get())
    }
}
