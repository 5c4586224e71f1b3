/*
 * Builds the purchase URL from the URL that BuyData generates; for assisted bookings it appends a
 * URL fragment of JSON built from BuyInfo.
 */
package ru.cyvatix.screen.purchasebrowser.usecase

import cyvatix.flights.booking.api.model.BuyData
import cyvatix.flights.booking.model.BuyInfo
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import ru.cyvatix.utils.AppBuildInfo

class GetBuyUrlUseCase(
    private val buildInfo: AppBuildInfo
) {
    operator fun invoke(buyData: BuyData, buyInfo: BuyInfo): String? {
        val buyUrlBuilder = StringBuilder()
        // run returns the non-null builder from append, so the elvis return of null fires only
        // when generateBuyUrl yields null.
        buyData.generateBuyUrl()
            ?.run { buyUrlBuilder.append(this) }
            ?: return null

        if (buyInfo.isAssisted) {
            // Assisted booking parameters are passed in the URL fragment as JSON
            buyUrlBuilder
                .append('#')
                .append(assistedBookingParamsData(buyInfo))
        }
        return buyUrlBuilder.toString()
    }

    /**
     * Yields JSON such as
     * {"isWebView":true,"clickData":{"ticketSignature":…,"searchId":…,"source":…}}, with
     * "debugAlert":1 added only in debug builds.
     */
    fun assistedBookingParamsData(buyInfo: BuyInfo): String = buildJsonObject {
        put("isWebView", true)
        if (buildInfo.debug) {
            put("debugAlert", 1)
        }
        putJsonObject("clickData") {
            put("ticketSignature", buyInfo.proposalSign)
            put("searchId", buyInfo.searchId)
            put("source", buyInfo.source)
        }
    }.toString()
}
